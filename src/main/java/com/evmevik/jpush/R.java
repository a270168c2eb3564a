package com.evmevik.jpush;

public final class R {
    private R() {
    }
}

package com.evmevik.lianlian_pay;

public final class R {
    private R() {
    }
}

package com.evmevik.async_http;

public final class R{
	private R() { }
}

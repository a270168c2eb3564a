package com.evmevik.frame.http;

/**
 * 异步http客户端: loopj android-async-http 1.4.8 的 AsyncHttpClient (AbHttpUtil 在本包里使用)
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}

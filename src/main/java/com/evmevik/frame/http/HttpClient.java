package com.evmevik.frame.http;

/**
 * 第二套接口里的http客户端, 与 AsyncHttpClient 是同一个东西
 */
public class HttpClient extends AsyncHttpClient {
}

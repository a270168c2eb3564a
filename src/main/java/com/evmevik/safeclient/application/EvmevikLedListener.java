/*
 * Callback that receives a new advertisement image address string.
 */
package com.evmevik.safeclient.application;

/**
 * app广告图片地址变化通知（Mydata_CallBack2）
 */
public interface EvmevikLedListener {
    void newLedUrl(String url);
}

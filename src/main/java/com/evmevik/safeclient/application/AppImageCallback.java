package com.evmevik.safeclient.application;

/**
 * app广告图片地址回调
 */
public interface AppImageCallback {
    void onImageUrl(String imagUrl);
}

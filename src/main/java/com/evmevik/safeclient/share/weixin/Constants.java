/*
 * Holds a single public constant and nothing else, with no methods or state.
 */
package com.evmevik.safeclient.share.weixin;

/**
 * 微信开放平台 AppID（同 WxConstants.APP_ID）
 */
public class Constants {
    public static final String APP_ID = WxConstants.APP_ID;
}

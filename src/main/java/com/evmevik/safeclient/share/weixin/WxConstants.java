/*
 * Holds one public constant read from AppConstants; the class has no other members.
 */
package com.evmevik.safeclient.share.weixin;

import com.evmevik.dada.constants.AppConstants;

/**
 * 微信开放平台 AppID（与 AppConstants.APPID 同一个）
 */
public class WxConstants {
    public static final String APP_ID = AppConstants.APPID;
}

/*
 * Holds the merchant partner ID and MD5 key as compile-time string constants.
 */
package com.zenbevio.pay.utils;

public class PartnerConfig {

	//商户编号
	public static final String PARTNER = "YOUR_PARTNER_ID";

	//key
	public static final String MD5_KEY = "YOUR_MD5_KEY";
}

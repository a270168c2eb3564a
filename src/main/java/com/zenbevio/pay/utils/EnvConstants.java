/*
 * Re-exports the partner ID and MD5 key from PartnerConfig as constants.
 */
package com.zenbevio.pay.utils;

public class EnvConstants {

    /** * 商户编号 */
    public static final String PARTNER = PartnerConfig.PARTNER;
    public static final String MD5_KEY = PartnerConfig.MD5_KEY;

    private EnvConstants() {
    }
}

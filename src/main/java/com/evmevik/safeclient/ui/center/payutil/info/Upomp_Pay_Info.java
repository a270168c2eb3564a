/*
 * Holds static, reassignable strings: a package name, a plugin command name and a log tag.
 */
package com.evmevik.safeclient.ui.center.payutil.info;

public class Upomp_Pay_Info {
    public static String MERCHANT_PACKAGE = "com.evmevik.safeclient";
    public static String CMD_PAY_PLUGIN = "cmd_pay_plugin";

    public static String tag = "Sys";

}

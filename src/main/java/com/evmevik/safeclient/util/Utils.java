/*
 * A toast shortcut plus the signature suffix for the fee page address.
 */
package com.evmevik.safeclient.util;

import android.content.Context;
import android.widget.Toast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    public static void shopToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /** 计费 H5 地址的签名参数: "&timestamp=<秒>&sign=<md5(timestamp) 十六进制>" */
    public static String OrderFeeMd5Sign() {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(timestamp.getBytes());
            // The positive BigInteger and %032x keep leading zero bytes, so the sign is always 32
            // lowercase hex digits. MD5 is built into every Java platform, so the catch is not
            // expected to run.
            return "&timestamp=" + timestamp + "&sign=" + String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

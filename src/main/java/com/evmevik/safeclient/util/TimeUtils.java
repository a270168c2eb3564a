/*
 * Converts seconds-since-epoch text to local "yyyy-MM-dd HH:mm". Surrounding spaces are trimmed,
 * and null or text that is not a number is returned unchanged.
 */
package com.evmevik.safeclient.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /** 秒级时间戳文本 -> "yyyy-MM-dd HH:mm"; 不是数字的原样返回 */
    public static String convertAll(String seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (RuntimeException e) {
            return seconds;
        }
    }
}

/*
 * Formats a millisecond timestamp given as text in the default time zone; text that is not a
 * number throws NumberFormatException.
 */
package com.evmevik.safeclient.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /** 毫秒时间戳文本按 pattern 格式化 */
    public static String format(String millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis)));
    }
}

/*
 * Date helpers built on Calendar and SimpleDateFormat in the default locale and time zone: the
 * current year, month and day, formatting epoch milliseconds with a pattern, and parsing the
 * picker's text time back to milliseconds.
 */
package com.evmevik.dada.views.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /** 选择器拼出的时间, 如 "2024年3月5日08时05分00秒" */
    private static final String PICKER_TIME = "yyyy年MM月dd日HH时mm分ss秒";

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 - 12 */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so March gives 2 and the +1 returns 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static String getFormatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 把 "yyyy年MM月dd日HH时mm分ss秒" 转成毫秒数 (字符串); 解析不了时返回 null
     */
    public static String getTime(String time) {
        try {
            // Parsed in the default time zone, so the same text gives different milliseconds on
            // devices set to different zones.
            return "" + new SimpleDateFormat(PICKER_TIME).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}

package com.evmevik.dada.views.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /** 预约时间: 选择器文字 "M月d日 HH 时mm 分" 前加年份、后加 "00秒", 去空格后转成毫秒 */
    @Test
    public void pickerTextOfTodayBecomesThatMomentInMillis() {
        String cTime = DateUtils.getCurrentMonth() + "月" + DateUtils.getCurrentDayOfMonth() + "日"
                + " " + "08 时" + "05 分";
        String reT = (DateUtils.getCurrentYear() + "年" + cTime + "00秒").replace(" ", "");

        long millis = Long.parseLong(DateUtils.getTime(reT));

        Calendar expected = Calendar.getInstance();
        expected.set(Calendar.HOUR_OF_DAY, 8);
        expected.set(Calendar.MINUTE, 5);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals(expected.getTimeInMillis(), millis);
        assertEquals("08:05", DateUtils.getFormatTime(millis, "HH:mm"));
    }
}

package com.evmevik.safeclient.util;

import static org.junit.Assert.assertEquals;

import com.evmevik.safeclient.util.pinyin.PinYin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Fee, date and city-sorting helpers shown on the order and city screens. */
@RunWith(RobolectricTestRunner.class)
public class FormatHelpersTest {

    @Test
    public void kilometresShowAtMostTwoDecimals() {
        assertEquals("5", PhoneUtil.decimalFormat(5.0));
        assertEquals("2.35", PhoneUtil.decimalFormat(2.346));
        assertEquals("0.5", PhoneUtil.decimalFormat(0.5));
    }

    @Test
    public void timestampsFormat() {
        String expected = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1600000000L * 1000));
        assertEquals(expected, TimeUtils.convertAll("1600000000"));
        assertEquals("刚刚", TimeUtils.convertAll("刚刚"));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(1600000000000L)),
                DateUtils.format("1600000000" + "000", "yyyy年MM月dd日 HH:mm"));
    }

    @Test
    public void cityNamesGivePinyinForSorting() {
        assertEquals("beijing", PinYin.getPinYin("北京"));
        assertEquals("C", PinYin.getPinYin("重庆").substring(0, 1).toUpperCase());
        assertEquals("W", PinYin.getPinYin("乌鲁木齐").substring(0, 1).toUpperCase());
        assertEquals("abc", PinYin.getPinYin("abc"));
    }
}

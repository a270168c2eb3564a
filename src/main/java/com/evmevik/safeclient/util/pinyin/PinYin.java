package com.evmevik.safeclient.util.pinyin;

import android.icu.text.Transliterator;

/** 汉字转拼音 (不带声调, 无空格, 小写), 用系统 ICU 的 Han-Latin 转写; 非汉字原样保留 */
public class PinYin {

    private static Transliterator transliterator;

    public static synchronized String getPinYin(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}

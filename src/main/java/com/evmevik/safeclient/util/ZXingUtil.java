/*
 * Wraps the inherited createQRCode to render a string as a 500 by 500 pixel QR bitmap.
 */
package com.evmevik.safeclient.util;

import android.graphics.Bitmap;

import com.evmevik.frame.zxing.encoding.EncodingUtils;
import com.google.zxing.WriterException;

/** 同 EncodingUtils: 生成二维码 */
public class ZXingUtil extends EncodingUtils {

    public static Bitmap Create2DCode(String content) throws WriterException {
        return createQRCode(content, 500, 500, null);
    }
}

/*
 * Has one static helper that encodes a bitmap as JPEG into memory and returns the bytes.
 */
package com.evmevik.safeclient.share.weixin;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * 把图片压成 JPEG，质量逐步降低，直到不超过 maxKb KB（微信缩略图有大小上限）。
     */
    public static byte[] bmpToByteArray(Bitmap bmp, int maxKb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // With maxKb 32, the limit is 32768 bytes. If even quality 10 is larger, those bytes are
        // returned anyway, so the result can exceed the limit.
        while (output.size() > maxKb * 1024 && quality > 10) {
            output.reset();
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        return output.toByteArray();
    }
}

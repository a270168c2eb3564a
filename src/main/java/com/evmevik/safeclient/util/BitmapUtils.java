/*
 * Prepares camera photos for display. decodeBitmap downsamples by a power of two chosen from the
 * image bounds, readPictureDegree turns the EXIF orientation tag into 0, 90, 180 or 270, and
 * rotateBitmap applies that angle to make an upright copy.
 */
package com.evmevik.safeclient.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;

/** 拍照图片: 按边长采样解码, 读 EXIF 旋转角度并转正 */
public class BitmapUtils {

    public static Bitmap decodeBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        decode(path, options);
        int sample = 1;
        // The sample doubles while halving again would still leave the longer side at least
        // maxSize. For 4000x3000 and maxSize 1000 the sample goes 1, 2, 4 and stops because 4000/8
        // is 500, which gives about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, options);
    }

    /** decodeFile 的流式写法 (Robolectric 在 Java 17 上关不掉 decodeFile 自己开的文件描述符) */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    public static int readPictureDegree(String path) {
        try {
            // Flip and transpose orientations fall to the default and count as 0, and an
            // unreadable file also gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

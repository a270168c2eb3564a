/*
 * Image file helpers. getImageDir gives a folder on external storage, getRandomString gives a
 * random name, saveBitmap writes a JPEG whose quality is lowered to meet a size limit, and
 * scaleBitmap bounds the pixel size.
 */
package com.evmevik.safeclient.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ImageUtils {

    /** 图片目录 (以 / 结尾) */
    public static String getImageDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "evmevik/images");
        dir.mkdirs();
        // The trailing slash lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }

    /** length 位随机字母数字 */
    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** 存为 dir + name + ".jpg", JPEG 质量从 90 逐步降低直到不超过 maxKb */
    public static void saveBitmap(Bitmap bitmap, String dir, String name, int maxKb) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            // Size is compared in whole kilobytes by integer division, so 100.9 KB passes a limit
            // of 100. Quality steps down 90, 80 and so on to 10, and stops at 10 even if the file
            // is still too large.
            while (bytes.size() / 1024 > maxKb && quality > 10) {
                bytes.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            // The file is written once, after the final quality is chosen. I/O errors are
            // swallowed, so the caller gets no sign of failure.
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".jpg"))) {
                bytes.writeTo(out);
            }
        } catch (IOException ignored) {
        }
    }

    /** 等比缩小到不超过 maxWidth x maxHeight */
    public static Bitmap scaleBitmap(Bitmap bitmap, float maxWidth, float maxHeight) {
        // The tighter of the two ratios wins: 2000x1000 with limits of 1000x1000 gives scale 0.5
        // and 1000x500. A scale of 1 or more returns the same bitmap, so the image is never
        // enlarged.
        float scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}

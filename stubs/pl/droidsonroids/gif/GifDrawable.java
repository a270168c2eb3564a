// Stand-in for gif-drawable's GifDrawable (its AAR holds only Android native code, which the JVM
// can't load): shows the first frame of the GIF resource, decoded with BitmapFactory, and gives
// the GIF's duration (the sum of its frame delays) read from the file.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Bitmap bitmap;
    private final int duration;

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        byte[] bytes;
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        }
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("not a decodable GIF: resource " + id);
        }
        duration = readDuration(bytes);
    }

    /** Sums the delays (1/100 s) of the graphic control extensions, in milliseconds. */
    private static int readDuration(byte[] b) {
        if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
            return 0;
        }
        int pos = 13;
        if ((b[10] & 0x80) != 0) {
            pos += 3 * (1 << ((b[10] & 0x07) + 1));
        }
        int total = 0;
        while (pos < b.length) {
            int block = b[pos] & 0xff;
            if (block == 0x21 && pos + 1 < b.length) {
                if ((b[pos + 1] & 0xff) == 0xf9 && pos + 5 < b.length) {
                    total += ((b[pos + 4] & 0xff) | ((b[pos + 5] & 0xff) << 8)) * 10;
                }
                pos = skipSubBlocks(b, pos + 2);
            } else if (block == 0x2c && pos + 9 < b.length) {
                int flags = b[pos + 9] & 0xff;
                pos += 10;
                if ((flags & 0x80) != 0) {
                    pos += 3 * (1 << ((flags & 0x07) + 1));
                }
                pos = skipSubBlocks(b, pos + 1);
            } else {
                break;
            }
        }
        return total;
    }

    private static int skipSubBlocks(byte[] b, int pos) {
        while (pos < b.length && (b[pos] & 0xff) != 0) {
            pos += (b[pos] & 0xff) + 1;
        }
        return pos + 1;
    }

    /** The length of one loop of the animation, in milliseconds. */
    public int getDuration() {
        return duration;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * An ImageSpan that draws its drawable centered on the vertical middle of the text line instead of
 * on the baseline.
 */
package com.evmevik.safeclient.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {


    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Text middle is y plus the average of descent and ascent, minus half the drawable's
        // bounds height. With y=100, ascent=-30, descent=8 and bottom=40: (108+70)/2=89, and
        // 89-20=69, so the drawable spans 69 to 109.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
        // save and restore keep the translation from moving anything drawn later.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}

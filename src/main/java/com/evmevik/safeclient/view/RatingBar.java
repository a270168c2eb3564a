/*
 * Draws a row of five stars, each a square cell as tall as the view or a fifth of its width,
 * whichever is smaller. setStar rounds the value down to the current step and clamps it to 0..5.
 * Drawing fills every star in grey, then overpaints the lit part in the highlight colour, clipped
 * horizontally so a half star shows its left half.
 */
package com.evmevik.safeclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五星评分条：setStar 设置星数，按 StepSize 取整（Half 为半颗星，Full 为整颗星），画出已点亮的星。
 */
public class RatingBar extends View {

    public enum StepSize {
        Half, Full
    }

    private static final int STAR_COUNT = 5;
    /**
     * Whole-star rounding until setStepSize says otherwise; changing it does not re-round a star
     * value already set.
     */
    private StepSize stepSize = StepSize.Full;
    private float star;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setStar(float star) {
        float steps = stepSize == StepSize.Half ? 2f : 1f;
        // Rounds down, then clamps. With Half steps, 3.7 gives floor(7.4) / 2 = 3.5; with Full
        // steps it gives 3. A value of 6 clamps to 5, and -1 clamps to 0.
        this.star = Math.max(0, Math.min(STAR_COUNT, (float) Math.floor(star * steps) / steps));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 16 dp per star, for example 32 px tall and 160 px wide at density
        // 2; resolveSize still honours exact or at-most limits from the parent.
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star cell is square and top-left aligned, so a view that is wider or taller than
        // needed leaves the extra space empty on the right or at the bottom.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * size;
            starPath.reset();
            for (int k = 0; k < 10; k++) {
                // Ten points alternate outer and inner, starting straight up and stepping 36
                // degrees.
                double a = Math.PI / 2 + k * Math.PI / 5;
                // Even points sit on the outer radius of half the cell; odd points sit on the
                // inner radius of a fifth of the cell.
                float r = (k % 2 == 0 ? size / 2f : size / 5f);
                float x = left + size / 2f + (float) (r * Math.cos(a));
                // The sine is subtracted because canvas y grows downward, so the first point lands
                // at the top of the cell.
                float y = size / 2f - (float) (r * Math.sin(a));
                if (k == 0) starPath.moveTo(x, y); else starPath.lineTo(x, y);
            }
            starPath.close();
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(starPath, paint);
            // The fraction of star i to light: with star 3.5, stars 0 to 2 get 1, star 3 gets 0.5,
            // and star 4 gets -0.5, so it is not painted.
            float lit = Math.min(1f, star - i);
            if (lit > 0) {
                canvas.save();
                // Clipping to the left lit share of the cell and redrawing the same path produces
                // partial stars without a second shape.
                canvas.clipRect(left, 0, left + size * lit, size);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }
}

/*
 * Draws the letters A to Z in equal horizontal bands down the view and turns each touch's y
 * position into one of those letters. The view takes every touch event itself. While a finger is
 * down or moving over a band it reports that band's letter to the listener and shows it in the
 * optional text view. Lifting or cancelling the gesture only hides the text view.
 */
package com.evmevik.safeclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z 索引条：按下/滑动时把触到的字母报给监听者，并在 mTextView 中显示，抬起时隐藏。
 */
public class SideBar extends View {

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letters);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnLetterSelectedListener letterSelectedListener;
    private TextView mTextView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLetterSelectedListener(OnLetterSelectedListener letterSelectedListener) {
        this.letterSelectedListener = letterSelectedListener;
    }

    public void setmTextView(TextView mTextView) {
        this.mTextView = mTextView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter owns an equal band, a 26th of the height, and the touch mapping below uses
        // the same division.
        float cell = getHeight() / (float) LETTERS.length;
        paint.setColor(Color.GRAY);
        // The text is 70% of the band height, and its baseline sits a fifth of the band above the
        // band's bottom, so letters stay inside their band.
        paint.setTextSize(cell * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The y position scales to a band index: with a height of 520, a touch at y 130 gives 6.5,
        // which truncates to 6, letter G.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mTextView != null) {
                mTextView.setVisibility(View.GONE);
            }
        } else if (index >= 0 && index < LETTERS.length) {
            if (letterSelectedListener != null) {
                // This runs on every down and move event inside the bar, so the listener receives
                // the same letter again and again while the finger stays in one band.
                letterSelectedListener.onLetterSelected(LETTERS[index]);
            }
            if (mTextView != null) {
                mTextView.setText(LETTERS[index]);
                mTextView.setVisibility(View.VISIBLE);
            }
        }
        // Returning true for every event keeps the whole gesture, including moves outside the
        // view, coming to this bar and never to onTouchEvent.
        return true;
    }
}

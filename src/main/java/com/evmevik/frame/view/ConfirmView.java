/*
 * Draws one of three states inside a circle centered in the view; setState stores the state and
 * invalidates. Progressing keeps itself animated by scheduling its next redraw from onDraw, so the
 * loop stops by itself once the state changes. Success and Fail draw static strokes.
 */
package com.evmevik.frame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态图: 进行中(转动的圆弧), 成功(对勾), 失败(叉)
 */
public class ConfirmView extends View {

	public enum ConfirmState {
		Progressing, Success, Fail
	}

	private ConfirmState mState = ConfirmState.Progressing;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	private float mStartAngle;

	public ConfirmView(Context context) {
		super(context);
		init();
	}

	public ConfirmView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// The stroke is 4 dp converted to pixels, so its thickness looks the same across screen
		// densities.
		mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
	}

	public void setState(ConfirmState state) {
		mState = state;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight();
		// The radius leaves one stroke width of room inside the smaller side. For example, a 100
		// by 80 view at density 2 gets a stroke of 8 and r = 40 - 8 = 32.
		float r = Math.min(w, h) / 2f - mPaint.getStrokeWidth();
		float cx = w / 2f, cy = h / 2f;
		mOval.set(cx - r, cy - r, cx + r, cy + r);
		switch (mState) {
			case Progressing:
				mPaint.setColor(Color.GRAY);
				canvas.drawArc(mOval, mStartAngle, 270, false, mPaint);
				// Each frame turns the 270 degree arc by 10 degrees and asks for the next frame
				// after 30 ms, so a full turn takes 36 frames, about 1.1 seconds.
				mStartAngle = (mStartAngle + 10) % 360;
				postInvalidateDelayed(30);
				break;
			case Success:
				mPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
				canvas.drawCircle(cx, cy, r, mPaint);
				canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, mPaint);
				canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, mPaint);
				break;
			case Fail:
				mPaint.setColor(Color.rgb(0xF4, 0x43, 0x36));
				canvas.drawCircle(cx, cy, r, mPaint);
				canvas.drawLine(cx - r / 3, cy - r / 3, cx + r / 3, cy + r / 3, mPaint);
				canvas.drawLine(cx + r / 3, cy - r / 3, cx - r / 3, cy + r / 3, mPaint);
				break;
		}
	}
}

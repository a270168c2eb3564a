/*
 * Lets the user pinch-zoom the image between 1x and 4x around the pinch focus. Every touch goes to
 * a ScaleGestureDetector, whose listener keeps the total scale in mScale and applies each step to
 * mMatrix.
 */
package com.evmevik.frame.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的图片
 */
public class TouchImageView extends ImageView {

	private final Matrix mMatrix = new Matrix();
	private ScaleGestureDetector mScaleDetector;
	private float mScale = 1f;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// The running total is clamped, then the applied step is recomputed from it. At
				// 3x, a 1.5 step would give 4.5, so 4 is kept and the matrix scales by 4/3.
				float newScale = Math.max(1f, Math.min(mScale * factor, 4f));
				factor = newScale / mScale;
				mScale = newScale;
				// On the first pinch the current image matrix is copied before switching to
				// MATRIX, so zooming starts from what the old scale type showed.
				if (getScaleType() != ScaleType.MATRIX) {
					mMatrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(mMatrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		// Claiming ACTION_DOWN and multi-touch events keeps the rest of the gesture coming to this
		// view, even when ImageView itself would decline it.
		return super.onTouchEvent(event) || event.getPointerCount() > 1
				|| event.getActionMasked() == MotionEvent.ACTION_DOWN;
	}
}

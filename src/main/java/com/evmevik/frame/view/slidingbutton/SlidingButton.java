/*
 * Draws a switch from five drawables that setImageResource sets together. Until they are set, it
 * measures like a CompoundButton and draws nothing. Once set, the frame's intrinsic size fixes the
 * view size, and onDraw layers the mask, bottom, button and frame, each drawn over the one before.
 */
package com.evmevik.frame.view.slidingbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 滑动开关: 底图上的按钮在关时靠左, 开时靠右, 外面是边框
 */
public class SlidingButton extends CompoundButton {

	private Drawable mBottom, mFrame, mMask, mBtnNormal, mBtnPressed;

	public SlidingButton(Context context) {
		super(context);
	}

	public SlidingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 设置图片: 底图, 边框, 遮罩, 按钮(未按下), 按钮(按下)
	 */
	public void setImageResource(int bottom, int frame, int mask, int btnNormal, int btnPressed) {
		mBottom = getContext().getResources().getDrawable(bottom);
		mFrame = getContext().getResources().getDrawable(frame);
		mMask = getContext().getResources().getDrawable(mask);
		mBtnNormal = getContext().getResources().getDrawable(btnNormal);
		mBtnPressed = getContext().getResources().getDrawable(btnPressed);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mFrame == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// The parent's measure specs are ignored, so sizes given in the layout have no effect once
		// images are set.
		setMeasuredDimension(mFrame.getIntrinsicWidth(), mFrame.getIntrinsicHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mFrame == null) {
			return;
		}
		int w = getWidth();
		int h = getHeight();
		mMask.setBounds(0, 0, w, h);
		mMask.draw(canvas);
		mBottom.setBounds(0, 0, w, h);
		mBottom.draw(canvas);
		Drawable btn = isPressed() ? mBtnPressed : mBtnNormal;
		// The button is as wide as its own intrinsic width, or as the view height when it has
		// none, capped at the view width. With w 100, h 40 and a 50-wide button, it sits at left 0
		// unchecked and left 50 checked.
		int btnW = Math.min(btn.getIntrinsicWidth() > 0 ? btn.getIntrinsicWidth() : h, w);
		int left = isChecked() ? w - btnW : 0;
		btn.setBounds(left, 0, left + btnW, h);
		btn.draw(canvas);
		mFrame.setBounds(0, 0, w, h);
		mFrame.draw(canvas);
	}
}

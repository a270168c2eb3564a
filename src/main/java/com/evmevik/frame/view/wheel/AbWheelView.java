/*
 * Draws adapter strings as rows stacked around a fixed centre row and lets a vertical drag move
 * the selection one row at a time. mCurrentItem is the index drawn in the centre. mOffset is the
 * pixel shift applied to every row during a drag. onTouchEvent updates both fields and onDraw
 * reads them. Every size is derived from the paint's text size.
 */
package com.evmevik.frame.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮: 显示适配器中的项, 上下拖动选择, 中间一项为当前选中项
 */
public class AbWheelView extends View {

	/** 可见的项数 */
	private static final int VISIBLE_ITEMS = 5;

	/**
	 * Supplies the row count and the texts; while it is null, no rows are drawn and touches are
	 * not consumed.
	 */
	private AbWheelAdapter mAdapter;
	private int mCurrentItem;
	private Drawable mCenterSelectDrawable;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Y of the previous touch event, so each move adds only the distance travelled since the last
	 * event.
	 */
	private float mLastY;
	/**
	 * Kept within half a row either way by onTouchEvent and reset to 0 on release.
	 */
	private float mOffset;

	public AbWheelView(Context context) {
		super(context);
		init();
	}

	public AbWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AbWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		mPaint.setTextAlign(Paint.Align.CENTER);
		// 18sp text; with scaledDensity 2 this gives 36px text, and row height and measured size
		// scale from it.
		mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setAdapter(AbWheelAdapter adapter) {
		mAdapter = adapter;
		mCurrentItem = 0;
		invalidate();
	}

	public AbWheelAdapter getAdapter() {
		return mAdapter;
	}

	public void setCurrentItem(int index) {
		if (mAdapter == null || mAdapter.getItemsCount() == 0) {
			return;
		}
		// Clamps into range, e.g. index 30 with 24 items becomes 23; calls made before an adapter
		// with items is set change nothing.
		mCurrentItem = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
		invalidate();
	}

	/** 当前选中项 */
	public int getCurrentItem() {
		return mCurrentItem;
	}

	/** 中间选中框的背景 */
	public void setCenterSelectDrawable(Drawable drawable) {
		mCenterSelectDrawable = drawable;
		invalidate();
	}

	private float itemHeight() {
		// Row height is twice the text size, e.g. 36px text gives 72px rows.
		return mPaint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for five rows high and four text sizes wide, e.g. 360 by 144 px at 36px text;
		// resolveSize lets the parent's spec override this.
		int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
		int width = resolveSize((int) (mPaint.getTextSize() * 4), widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float itemH = itemHeight();
		float centerY = getHeight() / 2f;
		if (mCenterSelectDrawable != null) {
			mCenterSelectDrawable.setBounds(0, (int) (centerY - itemH / 2), getWidth(), (int) (centerY + itemH / 2));
			mCenterSelectDrawable.draw(canvas);
		}
		if (mAdapter == null) {
			return;
		}
		// Half of descent plus the negative ascent; subtracting it centres the glyphs on each
		// row's midline instead of on the baseline.
		float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;
		// Runs from -3 to 3: the five visible rows plus one beyond each edge, which slide into
		// view while mOffset is nonzero.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = mCurrentItem + i;
			if (index < 0 || index >= mAdapter.getItemsCount()) {
				continue;
			}
			mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(mAdapter.getItem(index), getWidth() / 2f, centerY + i * itemH + mOffset - textOffset, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mAdapter == null) {
			return false;
		}
		float itemH = itemHeight();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = event.getY();
				// Keeps scrolling parents from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				mOffset += event.getY() - mLastY;
				mLastY = event.getY();
				// Past half a row, the previous item becomes current and the shift drops by one
				// row, e.g. with 72px rows a 50px drag down moves to item-1 with offset -22.
				while (mOffset > itemH / 2 && mCurrentItem > 0) {
					mCurrentItem--;
					mOffset -= itemH;
				}
				while (mOffset < -itemH / 2 && mCurrentItem < mAdapter.getItemsCount() - 1) {
					mCurrentItem++;
					mOffset += itemH;
				}
				// At the first or last item the loops cannot step, so the shift is capped here
				// instead.
				mOffset = Math.max(-itemH / 2, Math.min(mOffset, itemH / 2));
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Release snaps the current item back to the centre with no animation.
				mOffset = 0;
				invalidate();
				break;
		}
		return true;
	}
}

/*
 * Combines a ViewPager that fills the layout with a row of indicator dots laid over its bottom
 * edge. Pages live in mViews and are served by an inner adapter; addView(View) appends a page
 * instead of adding a child. updatePageLine rebuilds the dots whenever the pages, the bitmaps or
 * the selected page change. Page selection is also passed on to the AbOnChangeListener.
 */
package com.evmevik.frame.view.sliding;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 可滑动的页面, 下方有页码指示点
 */
public class AbSlidingPlayView extends RelativeLayout {

	/** 页面改变监听 */
	public interface AbOnChangeListener {
		void onChange(int position);
	}

	private final List<View> mViews = new ArrayList<View>();
	private final ViewPager mViewPager;
	private final LinearLayout mPageLineLayout;
	private Bitmap mNormalBitmap, mFocusedBitmap;
	private AbOnChangeListener mOnChangeListener;

	/**
	 * Pages are keyed by the views themselves: each one is attached when the pager asks for it and
	 * detached when the pager drops it.
	 */
	private final PagerAdapter mAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = mViews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};

	public AbSlidingPlayView(Context context) {
		this(context, null);
	}

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbSlidingPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mViewPager = new ViewPager(context);
		mViewPager.setId(View.generateViewId());
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updatePageLine();
				if (mOnChangeListener != null) {
					mOnChangeListener.onChange(position);
				}
			}
		});
		// super.addView bypasses the overridden addView, which would otherwise treat the pager as
		// a page.
		super.addView(mViewPager, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mPageLineLayout = new LinearLayout(context);
		mPageLineLayout.setGravity(Gravity.CENTER);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		// Added after the pager, so RelativeLayout draws the dots on top of it, aligned to the
		// bottom.
		super.addView(mPageLineLayout, -1, lp);
	}

	/** 添加一页 */
	@Override
	public void addView(View view) {
		mViews.add(view);
		// notifyDataSetChanged makes the pager read the new count from mViews.
		mAdapter.notifyDataSetChanged();
		updatePageLine();
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	public void setOnPageChangeListener(AbOnChangeListener listener) {
		mOnChangeListener = listener;
	}

	/** 设置页码指示点: 普通, 当前 */
	public void setPageLineImage(Bitmap normal, Bitmap focused) {
		mNormalBitmap = normal;
		mFocusedBitmap = focused;
		updatePageLine();
	}

	private void updatePageLine() {
		mPageLineLayout.removeAllViews();
		// No dots are shown until setPageLineImage supplies the normal bitmap.
		if (mNormalBitmap == null) {
			return;
		}
		for (int i = 0; i < mViews.size(); i++) {
			ImageView point = new ImageView(getContext());
			// The dot matching the pager's current item gets the focused bitmap; three pages with
			// page 1 selected give normal, focused, normal.
			point.setImageBitmap(i == mViewPager.getCurrentItem() ? mFocusedBitmap : mNormalBitmap);
			mPageLineLayout.addView(point);
		}
	}
}

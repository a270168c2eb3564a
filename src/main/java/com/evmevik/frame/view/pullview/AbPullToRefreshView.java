/*
 * Wraps one content child between a hidden header tip and a hidden footer tip, and turns vertical
 * drags into refresh or load-more callbacks. onInterceptTouchEvent watches moves and takes over
 * the gesture once pullDirection reports a pull; onTouchEvent then decides on release. mLoading is
 * set when either callback starts and stays set until onHeaderRefreshFinish or onFooterLoadFinish.
 * While it is set, no new pull is detected.
 */
package com.evmevik.frame.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载: 内容在顶部时下拉调用 OnHeaderRefreshListener, 在底部时上拉调用 OnFooterLoadListener
 */
public class AbPullToRefreshView extends LinearLayout {

	/** 下拉刷新监听 */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	/** 上拉加载监听 */
	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	private TextView mHeaderView;
	private TextView mFooterView;
	private View mContentView;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterLoadListener mOnFooterLoadListener;
	private boolean mPullRefreshEnable = true;
	private boolean mLoadMoreEnable = true;
	private boolean mLoading;
	private float mDownY;
	private final int mTouchSlop;

	public AbPullToRefreshView(Context context) {
		this(context, null);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderView = newTipView(context, "正在刷新...");
		mFooterView = newTipView(context, "正在加载...");
	}

	private static TextView newTipView(Context context, String text) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		view.setVisibility(GONE);
		return view;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			mContentView = getChildAt(0);
		}
		// The content child is captured before the tips are added, so it is whatever was inflated
		// first. The header then goes to index 0 and the footer to the end.
		addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The down position is recorded without intercepting, so children still receive the
			// touch; later moves and the release are measured from this point.
			mDownY = ev.getY();
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE && !mLoading) {
			return pullDirection(ev.getY() - mDownY) != 0;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				return true;
			case MotionEvent.ACTION_UP:
				// Only the release triggers a callback. A drag that crossed the slop but came back
				// within it ends with no callback.
				int direction = mLoading ? 0 : pullDirection(ev.getY() - mDownY);
				if (direction > 0) {
					headerRefreshing();
				} else if (direction < 0) {
					footerLoading();
				}
				return true;
			default:
				// Every event that reaches this view is consumed, so the gesture stays here until
				// it ends.
				return true;
		}
	}

	/** 1 下拉刷新, -1 上拉加载, 0 都不是 */
	private int pullDirection(float dy) {
		// A downward drag beyond the touch slop, while the content cannot scroll up, means
		// refresh. With a slop of 24 px, a 30 px drag down at the top gives 1 and a 20 px one
		// gives 0. An upward drag at the bottom likewise means load more.
		if (dy > mTouchSlop && mPullRefreshEnable && mOnHeaderRefreshListener != null && !canScroll(-1)) {
			return 1;
		}
		if (dy < -mTouchSlop && mLoadMoreEnable && mOnFooterLoadListener != null && !canScroll(1)) {
			return -1;
		}
		return 0;
	}

	private boolean canScroll(int direction) {
		// Without a content child this returns false, so the layout counts as being at both ends.
		return mContentView != null && mContentView.canScrollVertically(direction);
	}

	/** 开始刷新 */
	public void headerRefreshing() {
		// The flag is set before the callback, so a listener that finishes synchronously leaves it
		// cleared again.
		mLoading = true;
		mHeaderView.setVisibility(VISIBLE);
		mOnHeaderRefreshListener.onHeaderRefresh(this);
	}

	/** 开始加载 */
	public void footerLoading() {
		mLoading = true;
		mFooterView.setVisibility(VISIBLE);
		mOnFooterLoadListener.onFooterLoad(this);
	}

	/** 刷新完成 */
	public void onHeaderRefreshFinish() {
		mLoading = false;
		mHeaderView.setVisibility(GONE);
	}

	/** 加载完成 */
	public void onFooterLoadFinish() {
		mLoading = false;
		mFooterView.setVisibility(GONE);
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefreshEnable = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		mLoadMoreEnable = enable;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		mOnFooterLoadListener = listener;
	}
}

/*
 * Adds a load-more footer and scroll-driven show and hide callbacks to BaseFragment for list
 * pages. initLoadMoreView attaches the footer, a scroll listener and a touch listener to an
 * AbsListView. Stopping with the last row visible, or clicking the footer, calls onLoadMore, and
 * the PagerView loadding* methods switch the footer's state. Both listeners measure the offset
 * with getScrollY and call onScrollHide or onScrollVisible, which subclasses override; getScrollY
 * needs mLv, which is set in initLoadMoreView.
 */
package com.evmevik.dada.views.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evmevik.dada.views.interfaces.PagerView;
import com.evmevik.dada.views.widget.HeaderGridView;
import com.evmevik.dada.views.widget.LoadMoreFooterView;

public abstract class BasePagerFragment extends BaseFragment implements PagerView,AbsListView.OnScrollListener{
	private LoadMoreFooterView mFootView;

	private AbsListView mLv;

	/**
	 * A move must exceed this many pixels of Y before it counts as a swipe, so small moves during
	 * a tap are ignored.
	 */
	private int touchSlop = 10;

	public abstract void onLoadMore();

	@Override
	public void refresh() {
		super.refresh();
	}

	/**
	 * Only ListView and HeaderGridView get the footer, added as non-selectable; other AbsListView
	 * types still get both listeners.
	 */
	protected void initLoadMoreView(AbsListView lv){
		mFootView = new LoadMoreFooterView(getActivity());
		mLv=lv;
		mFootView.setOnClickListener(mClickLoadMore);
		lv.setOnScrollListener(onScrollListener);
		// The touch listener always returns false, so the list still scrolls and handles clicks
		// itself.
		lv.setOnTouchListener(onTouchListener);
		if(lv instanceof ListView){
			((ListView) lv).addFooterView(mFootView,null,false);
		}else if(lv instanceof HeaderGridView){
			((HeaderGridView) lv).addFooterView(mFootView,null,false);
		}
	}

	@Override
	public void loaddingMore() {

		// Each loadding* method is a no-op until initLoadMoreView has created the footer.
		if(mFootView!=null) {
			mFootView.loadding();
		}
	}

	@Override
	public void loaddingMoreFail() {
		if(mFootView!=null){
			mFootView.loadFail();
		}

	}

	@Override
	public void loaddingMoreAll() {
		if(mFootView!=null) {
			mFootView.loadAll();
		}
	}

	@Override
	public void loaddingMoreSucceed() {
		if(mFootView!=null){
			mFootView.loadSucceed();
		}

	}

	private View.OnClickListener mClickLoadMore =new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			onLoadMore();
		}
	};


	/**
	 * The list's scroll listener is the inner onScrollListener rather than this fragment, which
	 * forwards to this empty method and to onScroll below so subclasses can override them.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 滑动显示需要显示的控件
	 */
	public void onScrollVisible(){}

	/**
	 * 滑动需要隐藏的控件
	 */
	public void onScrollHide(){}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}


	 AbsListView.OnScrollListener onScrollListener=new AbsListView.OnScrollListener() {
		 // lastScroll holds the offset from the previous onScroll call and state holds the latest
		 // scroll state, so a fling can be told apart.
		 int lastScroll=0;
		 int state=0;
		 @Override
		 public void onScrollStateChanged(AbsListView view, int scrollState) {
			 state=scrollState;
			 // getCount includes the footer row, so this fires whenever scrolling stops with the
			 // footer in view, and again on every later stop there.
			 if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&view.getLastVisiblePosition()==view.getCount()-1){
				 onLoadMore();
			 }
			 BasePagerFragment.this.onScrollStateChanged(view, scrollState);

		 }

		 @Override
		 public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			 // At the very top the views are always shown again; below the top, only a fling
			 // changes them: a growing offset hides them and a shrinking one shows them.
			 if(getScrollY()==0){
				 onScrollVisible();
			 }
			 if(getScrollY()>0){
				 if (getScrollY() > lastScroll && state == SCROLL_STATE_FLING) {
					// 向上滚动
					 onScrollHide();
				 }
				 else if (getScrollY() < lastScroll && state == SCROLL_STATE_FLING) {
					 // 向下滚动
					 onScrollVisible();
				 }
			 }

			 lastScroll = getScrollY();
			 BasePagerFragment.this.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		 }
	 };


	/**
	 * These fields live on the fragment, so lastDirection and secondLastDirection carry over from
	 * one gesture to the next.
	 */
	float lastY = 0;

	float currentY = 0;

	//向上滑动（+），向下滑动（-）
	// 上次滑动的方向
	int lastDirection = 0;
	// 上上次滑动的方向
	int secondLastDirection = 0;
	int currentDirection = 0;

	/**
	 * 手动的上下滑动
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 获取手按下时的坐标
					lastY = event.getY();
					currentY = event.getY();
					currentDirection = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					// At the top offset the move is ignored and no direction state is updated.
					if(getScrollY()<=0){
						return false;//如果滑动到头，那么就退出监听

					}
					currentY = event.getY();
					if(Math.abs(currentY-lastY)>touchSlop) {//去掉点击的情况
						// The direction is the signed pixel distance since the last counted move;
						// negative means the finger moved up the screen.
						currentDirection = (int) (currentY - lastY);
						// Hiding needs three negative steps in a row: with deltas -15, -12 and
						// then -20, the third step finds last and second-last both negative and
						// calls onScrollHide. The starting zeros count as non-negative, so an
						// early positive step shows the views.
						if (lastDirection != currentDirection) {
							// 如果最后一个滑动方向和现在的不一致，需要更改显示状态
							if (currentDirection < 0) {

								//如果连续的两次都是-1，那么判断为向下，否则定义为不稳定的方向
								if (lastDirection < 0 && secondLastDirection < 0) {
									onScrollHide();
								}
							} else {
								//如果连续的两次都是0或者1，那么判断为向上，否则定义为不稳定的方向
								if (lastDirection >= 0 && secondLastDirection >= 0) {
									onScrollVisible();
								}
							}
						}
						// The history only shifts on moves larger than touchSlop, and lastY
						// advances only then, so short moves add up until they pass it.
						secondLastDirection = lastDirection;
						lastDirection = currentDirection;
						lastY = currentY;
					}

					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Only currentDirection is cleared; the two earlier directions stay for the
					// next gesture.
					currentDirection = 0;
					break;
				default:
					break;
			}
			return false;
		}

	};

	public int getScrollY(){
		View child = mLv.getChildAt(0);
		if(child==null){
			return 0;
		}
		int firstVisiblePosition = mLv.getFirstVisiblePosition();
		// Assumes every row is as tall as the first visible child: position 3, rows of 100 px and
		// a child top of -40 give 3*100+40 = 340. With no children the result is 0.
		return firstVisiblePosition*child.getHeight()+(-child.getTop());
	}

}

/*
 * Hosts child BaseFragments in a ViewPager kept in step with a RadioGroup of tabs. Subclasses call
 * addPager once per page, and the adapter reads the shared mPagers list. Adding the page whose
 * index is getPagerCount()-1 sets the offscreen limit, copies the first page's title and reports
 * page 0 to the listener. Checking a tab moves the pager to the index equal to the checked id, and
 * selecting a page checks the tab whose id equals its index, so tab ids must be the 0-based page
 * indices. The right-button queries are forwarded to the current page.
 */
package com.evmevik.dada.views.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmevik.safeclient.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
	private PagerListener mPagerListener;

	protected RadioGroup mTabs;

	protected ViewPager mVPager;

	/**
	 * getPagerCount() runs while fields are initialised, before a subclass constructor body; here
	 * it only sets the initial capacity.
	 */
	protected List<BaseFragment> mPagers = new ArrayList<BaseFragment>(getPagerCount());

	private int mCurrentPosition = 0;

	private SimpleCiclePagerAdapter mAdapter;

	public abstract int getPagerCount();
	
	public BaseFragment getCurrentFragment() {
		// With no pages, or a null entry, it returns this fragment, so callers always get a
		// non-null fragment.
		if (mPagers.size() == 0) {
			return this;
		}
		if (mPagers.get(mCurrentPosition) == null) {
			return this;
		}
		return mPagers.get(mCurrentPosition);
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);

		mVPager = (ViewPager) view.findViewById(R.id.v_pager);
		mAdapter = new SimpleCiclePagerAdapter(getChildFragmentManager());
		mVPager.setAdapter(mAdapter);

		mVPager.setOnPageChangeListener(this);

		mTabs = (RadioGroup) view.findViewById(R.id.v_tabs);
		mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked id is used directly as the page index.
				mVPager.setCurrentItem(checkedId);
			}
		});

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_multi_pager;
	}

	protected void addPager(BaseFragment fragment, int i) {
		// The page is always appended at the end; i only decides when initState runs. Example:
		// with a count of 3 and calls for i = 0, 1, 2, initState runs on the third call and sets
		// the limit to 3.
		mPagers.add(fragment);
		if (getPagerCount() - 1 == i) {
			initState();
		}
		addIndicate(i);
		notifyAdapter();
	}


	protected void addIndicate(int i) {
		
	}

	/**
	 * 显示第一个fragment
	 */
	private void initState() {
		if (getPagerCount() == 0) {
			return;
		}
		// Setting the limit to the page count keeps every page alive while it is off screen.
		mVPager.setOffscreenPageLimit(mPagers.size());
		setTitle(mPagers.get(0).getTitle());
		if (mPagerListener != null) {
			mPagerListener.onPagerSelected(0);
		}
	}

	private void notifyAdapter() {
		// The adapter is null before initViews; pages added earlier still appear because the
		// adapter reads mPagers when it is created.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	class SimpleCiclePagerAdapter extends FragmentPagerAdapter {

		SimpleCiclePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mPagers != null ? mPagers.size() : 0;
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter asks for an item only when it has no stored fragment for that
			// position, and it then receives the instance kept in the list.
			return mPagers.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return super.getPageTitle(position);
		}
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The position is stored before anything else, so getCurrentFragment and the right-button
		// queries follow the new page.
		mCurrentPosition = position;
		mTabs.check(position);
		// The title is copied only when a listener is set; the catch covers a position past the
		// end of mPagers.
		if (mPagerListener != null) {
			try {
				setTitle(mPagers.get(position).getTitle());
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			mPagerListener.onPagerSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public static interface PagerListener {
		/**
		 * 选中fragment回调
		 * 
		 * @param position
		 *            选中的fragment
		 */
		public void onPagerSelected(int position);
	}

	@Override
	public void setmPagerListener(PagerListener pagerListener) {
		mPagerListener = pagerListener;
	}
	
	@Override
	public int getRightBtn1Res() {
		// With no pages there is nothing to forward to, so 0 means no button.
		if (mPagers.size() == 0) {
			return 0;
		}
		return getCurrentFragment().getRightBtn1Res();
	}

	@Override
	public int getRightBtn2Res() {
		if (mPagers.size() == 0) {
			return 0;
		}
		return getCurrentFragment().getRightBtn2Res();
	}

}

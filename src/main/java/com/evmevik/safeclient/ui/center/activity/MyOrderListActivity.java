/*
 * Shows the user's orders as five swipeable pages, one per order state, with a scrollable tab
 * strip kept in step by TabLayoutMediator. initView builds the title bar and fills list, whose
 * size sets the page count. initListener finds the tab layout and pager, installs
 * MyFragmentStateAdapter, jumps to the page given by the "type" extra and attaches the mediator.
 * Pages are created by position, so title, list and createFragment must keep the same order.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.evmevik.frame.base.BaseFragmentActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.fragment.CommentOrderFragment;
import com.evmevik.safeclient.ui.center.fragment.OrderCancelledFragment;
import com.evmevik.safeclient.ui.center.fragment.OrderHistoryFragment;
import com.evmevik.safeclient.ui.center.fragment.UndoneOrderFragment;
import com.evmevik.safeclient.ui.center.fragment.UnpaidOrderFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseFragmentActivity
{

	protected ImageView back_btn;

	protected TextView top_title;

	protected View titleviews;
	protected TextView back_text;
	private Context context;

	TabLayout tabLayout;
	ViewPager2 viewPager;
	/**
	 * Tab labels indexed by page position; they must match the order in createFragment.
	 */
	private String[] title = new String[]{"未完成", "未付款","待评价", "已完成", "已取消"};
	private List<Fragment> list=new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Fills tabLayout and viewPager through the generated ViewBinder; initListener later looks
		// them up again by the same ids.
		ButterKnife.bind(this);
	}

	@Override
	public void setcontView()
	{
		setContentView(R.layout.activity_my_order_list);
	}

	@Override
	public void initView()
	{
		initTitles();
		context = this;

		// The adapter reads this list for its page count, so the fragments must be added
		// before initListener sets the adapter.
		list.add(new UndoneOrderFragment());
		list.add(new UnpaidOrderFragment());
		list.add(new CommentOrderFragment());
		list.add(new OrderHistoryFragment());
		list.add(new OrderCancelledFragment());


	}

	private void initTitles()
	{
		View view = findViewById(R.id.titleviews);
		back_btn = (ImageView) view.findViewById(R.id.back_btn1);
		top_title = (TextView) view.findViewById(R.id.top_title1);

		back_btn.setVisibility(View.VISIBLE);
		top_title.setVisibility(View.VISIBLE);

		top_title.setText("我的订单");
		// The back arrow routes to onClick, which finishes the activity.
		back_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back_btn1:
				finish();
				break;


			default:
				break;
		}

	}

	@Override
	public void initListener() {
        tabLayout=findViewById(R.id.tab_layout);
        viewPager=findViewById(R.id.view_pager);
        // Scrollable mode lets the five labels keep their full width instead of squeezing to fit
        // the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // attach() below clears these tabs and builds one per adapter page, labelled by
        // onConfigureTab from the same title array.
        for (String s : title) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }

        viewPager.setAdapter(new MyFragmentStateAdapter(this));
		// The default 0 opens the first page, and type 2 opens the third. ViewPager2 clamps values
		// outside 0 to 4, and attach() then selects the matching tab.
		int type = getIntent().getIntExtra("type", 0);
		viewPager.setCurrentItem(type);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(title[position]);
            }
        }).attach();
    }

	/**
	 * Builds a new fragment for each position, in the same order as list. The page count is the list size, five here.
	 */
	private class MyFragmentStateAdapter extends FragmentStateAdapter {
		public MyFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
			super(fragmentActivity);
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			// Position 4 and anything beyond it fall to the default branch.
			switch (position) {
				case 0:
					return new UndoneOrderFragment();
				case 1:
					return new UnpaidOrderFragment();
				case 2:
					return new CommentOrderFragment();
				case 3:
					return new OrderHistoryFragment();
				default:
					return new OrderCancelledFragment();
			}
		}

		@Override
		public int getItemCount() {
			return list.size();
		}
	}
}

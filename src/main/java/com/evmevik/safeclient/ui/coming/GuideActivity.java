/*
 * Runs a three-page introductory screen. Horizontal flings step between the pages, each page plays
 * its own entrance and exit view animations, and a tap on a view of the last page saves a
 * preference flag and leaves the screen. Touches go from onTouchEvent to a GestureDetector. On a
 * fling of more than 200 pixels, its listener clears flag and posts a message to the handler. The
 * handler plays the current page's exit animations and, after a delay, posts a second message that
 * moves page by one, shows the new page through changePage, starts its entrance animations and
 * sets flag again. Every view and animation these steps use is looked up or loaded in initView, so
 * they depend on it having run first.
 */
package com.evmevik.safeclient.ui.coming;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.util.SharedPreferencesUtil;

public class GuideActivity extends BaseActivity
{

	/**
	 * Built in initView with a GestureListener and fed every touch from onTouchEvent.
	 */
	private GestureDetector detector;
	/**
	 * Index of the visible page. Fling guards and the handler keep it between 0 and 2, and the
	 * handler only changes it after an exit animation has been started.
	 */
	private int page = 0;
	/**
	 * True while no page transition is in progress. A fling clears it and the handler's final step
	 * sets it again, so flings during a transition are ignored.
	 */
	private boolean flag = true;
	/**
	 * One indicator dot per page, created in initView. Its length of 3 is also the page count that
	 * the fling guard checks.
	 */
	private ImageView[] imageViews;
	/**
	 * Page containers indexed like page. changePage shows the current one and sets the rest to
	 * GONE.
	 */
	private RelativeLayout[] pages;

	/**
	 * Scratch reference used while building the dots, so after initView it holds only the last
	 * dot.
	 */
	private ImageView imageView;

	private ImageView page1_yuan4;
	private ImageView page1_yuan3;
	private ImageView page1_yuan2;
	private ImageView page1_yuan1;
	private ImageView page1_voice01;
	private ImageView page1_voice02;
	private ImageView page1_voice03;
	private ImageView page1_city;
	private ImageView page1_car;
	private ImageView page1_word;
	/**
	 * Loaded once in initAnim1 and reused on every visit to page 1. Each of the ten page-1 views
	 * has one start animation and one end animation.
	 */
	private Animation page1_ainm_city_start;
	private Animation page1_ainm_car_start;
	private Animation page1_ainm_word_start;
	private Animation page1_ainm_city_end;
	private Animation page1_ainm_car_end;
	private Animation page1_ainm_word_end;
	private Animation page1_ainm_yuan1_start;
	private Animation page1_ainm_yuan2_start;
	private Animation page1_ainm_yuan3_start;
	private Animation page1_ainm_yuan4_start;
	private Animation page1_ainm_voice01_start;
	private Animation page1_ainm_voice02_start;
	private Animation page1_ainm_voice03_start;
	private Animation page1_ainm_yuan1_end;
	private Animation page1_ainm_yuan2_end;
	private Animation page1_ainm_yuan3_end;
	private Animation page1_ainm_yuan4_end;
	private Animation page1_ainm_voice01_end;
	private Animation page1_ainm_voice02_end;
	private Animation page1_ainm_voice03_end;

	/**
	 * Page-2 views, looked up in initPage2 and animated by startAnimi2 and endAnimi2.
	 */
	private ImageView imageview;
	private ImageView xing_four;
	private ImageView xing_three;
	private ImageView xing_two;
	private ImageView xing_one;
	private ImageView page2_imageviews;
	private Animation page2_alphaAnimation;
	private Animation page2_alphaAnimations;
	private Animation page2_animation_text;
	private Animation page2_animation_yun;
	private ImageView imageview_text;
	private ImageView imageview_yun;
	private Animation page2_animation_houjian;
	private ImageView imageview_houjian;
	private Animation page2_scaleAnimation;
	private Animation page2_scaleAnimation_three;
	private Animation page2_scaleAnimation_four;
	private Animation page2_alphaAnimation_out;
	private Animation page2_alphaAnimations_out;
	private Animation page2_scaleAnimation_xing_out;
	private Animation page2_scaleAnimation_xing_three_out;
	private Animation page2_scaleAnimation_xing_four_out;
	private Animation page2_animation_text_out;
	private Animation page2_animation_yun_out;
	private Animation page2_animation_huojian_out;

	/**
	 * Page-3 views. imageView_tiyan also carries the click listener that leaves the screen.
	 */
	private ImageView imageView_quan;
	private ImageView imageView_duanpai;
	private TextView textView;
	private ImageView imageView_tiyan;
	private Animation page3_animation_quan;
	private Animation page3_animation_duanpai;
	private Animation page3_animation_text;
	private Animation page3_animation_tiyan;
	private Animation page3_animation_quan_out;
	private Animation page3_animation_duanpai_out;
	private Animation page3_animation_text_out;
	/**
	 * Container in the layout that receives the dot views.
	 */
	private ViewGroup group;
	private Animation page3_animation_tiyan_out;

	/**
	 * Runs page transitions on the main thread in two steps, an exit message and then a delayed
	 * follow-up. A forward fling sends page (0 or 1) and a backward fling sends page + 10 (11 or
	 * 12). Each of these plays an exit animation and schedules a code that finishes the move. For
	 * example, forward from page 0 sends 0, which schedules 0 + 3 = 3, which sets page to 1.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{

			// Forward from page 0. page is still 0 here, so page + 3 schedules code 3 after 810
			// ms.
			case 0:
				endAnimi1();
				handler.sendEmptyMessageDelayed((page + 3), 810);
				break;
			// Forward from page 1. Schedules 1 + 3 = 4.
			case 1:
				endAnimi2();
				handler.sendEmptyMessageDelayed((page + 3), 810);
				break;
			// Follow-up for leaving page 0. It advances to page 1, shows it and plays page 2's
			// entrance set. Code 4 does the same for landing on page 3.
			case 3:
				page += 1;
				flag = true;
				changePage();
				startAnimi2();
				break;
			case 4:
				page += 1;
				flag = true;
				changePage();
				startAnimi3();
				break;
			// Backward from page 1. Plays page 2's exit and schedules 1 + 13 = 14, which lands on
			// page 0.
			case 11:
				endAnimi2();
				handler.sendEmptyMessageDelayed((page + 13), 810);
				break;
			// Backward from page 2. Schedules 2 + 13 = 15, waiting 1300 ms instead of the 810 ms
			// the other exits use.
			case 12:
				endAnimi3();
				handler.sendEmptyMessageDelayed((page + 13), 1300);
				break;
			// Follow-up for leaving page 2. It lands on page 1 and replays page 2's entrance set.
			// Code 14 lands on page 0 and plays page 1's entrance set.
			case 15:
				page -= 1;
				flag = true;
				changePage();
				startAnimi2();
				break;
			case 14:
				page -= 1;
				flag = true;
				changePage();
				startAnimi1();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected int getLayoutViewId()
	{
		return R.layout.logo_new_guidelines_view;
	}

	/**
	 * Hides the title bar, loads all animations, looks up all page views, then builds the dots and
	 * page array. changePage runs last because it needs both arrays filled.
	 */
	@Override
	protected void initView()
	{
		getTitleView().setVisibility(View.GONE);
		initAnim1();
		initAnim2();
		initAnim3();
		initPage1();
		initPage2();
		initPage3();
		imageViews = new ImageView[3];
		pages = new RelativeLayout[3];
		group = (ViewGroup) this.findViewById(R.id.viewGroup);
		for (int i = 0; i < imageViews.length; i++)
		{
			imageView = new ImageView(this);
			// Each dot is a plain 47 by 27 pixel view. Its look comes only from its background
			// drawable.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(47, 27));
			imageViews[i] = imageView;
			// Page 0 is shown first, so its dot starts highlighted and the others start in the
			// normal state.
			if (i == 0)
			{
				imageViews[i].setBackgroundResource(R.drawable.page_index_f);
			} else
			{
				imageViews[i].setBackgroundResource(R.drawable.page_index_n);
			}
			group.addView(imageViews[i]);
		}

		pages[0] = (RelativeLayout) findViewById(R.id.page1_index);
		pages[1] = (RelativeLayout) findViewById(R.id.page2_index);
		pages[2] = (RelativeLayout) findViewById(R.id.page3_index);
		// The listener's onFling drives all page changes.
		detector = new GestureDetector(this, new GestureListener());

		// page is 0 here, so only page 1 stays visible and the other two are set to GONE.
		changePage();
	}

	/**
	 * Loads page 1's start and end sets. Each Animation object is kept and restarted on later
	 * visits rather than loaded again.
	 */
	private void initAnim1()
	{
		page1_ainm_yuan1_start = AnimationUtils.loadAnimation(this, R.anim.page1_anim_yuan1_start);
		page1_ainm_yuan2_start = AnimationUtils.loadAnimation(this, R.anim.page1_anim_yuan2_start);
		page1_ainm_yuan3_start = AnimationUtils.loadAnimation(this, R.anim.page1_anim_yuan3_start);
		page1_ainm_yuan4_start = AnimationUtils.loadAnimation(this, R.anim.page1_anim_yuan4_start);
		page1_ainm_voice01_start = AnimationUtils.loadAnimation(this, R.anim.page1_anim_voice01_start);
		page1_ainm_voice02_start = AnimationUtils.loadAnimation(this, R.anim.page1_anim_voice02_start);
		page1_ainm_voice03_start = AnimationUtils.loadAnimation(this, R.anim.page1_anim_voice03_start);
		page1_ainm_city_start = AnimationUtils.loadAnimation(this, R.anim.page1_ainm_city_start);
		page1_ainm_car_start = AnimationUtils.loadAnimation(this, R.anim.page1_ainm_car_start);
		page1_ainm_word_start = AnimationUtils.loadAnimation(this, R.anim.page1_ainm_word_start);

		page1_ainm_yuan1_end = AnimationUtils.loadAnimation(this, R.anim.page1_anim_yuan1_end);
		page1_ainm_yuan2_end = AnimationUtils.loadAnimation(this, R.anim.page1_anim_yuan2_end);
		page1_ainm_yuan3_end = AnimationUtils.loadAnimation(this, R.anim.page1_anim_yuan3_end);
		page1_ainm_yuan4_end = AnimationUtils.loadAnimation(this, R.anim.page1_anim_yuan4_end);
		page1_ainm_voice01_end = AnimationUtils.loadAnimation(this, R.anim.page1_anim_voice01_end);
		page1_ainm_voice02_end = AnimationUtils.loadAnimation(this, R.anim.page1_anim_voice02_end);
		page1_ainm_voice03_end = AnimationUtils.loadAnimation(this, R.anim.page1_anim_voice03_end);
		page1_ainm_city_end = AnimationUtils.loadAnimation(this, R.anim.page1_ainm_city_end);
		page1_ainm_car_end = AnimationUtils.loadAnimation(this, R.anim.page1_ainm_car_end);
		page1_ainm_word_end = AnimationUtils.loadAnimation(this, R.anim.page1_ainm_word_end);
	}

	/**
	 * Loads page 2's entrance and exit sets. xing_one and xing_two later share the same entrance
	 * object and the same exit object.
	 */
	private void initAnim2()
	{
		page2_alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_yinlian_in);
		page2_alphaAnimations = AnimationUtils.loadAnimation(this, R.anim.alpha_zhifubao_in);
		page2_scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.set_xing_in);
		page2_scaleAnimation_three = AnimationUtils.loadAnimation(this, R.anim.set_xing__three_in);
		page2_scaleAnimation_four = AnimationUtils.loadAnimation(this, R.anim.set_xing_four_in);
		page2_animation_text = AnimationUtils.loadAnimation(this, R.anim.set_text_in);
		page2_animation_yun = AnimationUtils.loadAnimation(this, R.anim.animation_yun_in);
		page2_animation_houjian = AnimationUtils.loadAnimation(this, R.anim.set_huojian_in);

		page2_alphaAnimation_out = AnimationUtils.loadAnimation(this, R.anim.alpha_yinlian_out);
		page2_alphaAnimations_out = AnimationUtils.loadAnimation(this, R.anim.alpha_zhifubao_out);
		page2_scaleAnimation_xing_out = AnimationUtils.loadAnimation(this, R.anim.set_xing_out);
		page2_scaleAnimation_xing_three_out = AnimationUtils.loadAnimation(this, R.anim.set_xing_three_out);
		page2_scaleAnimation_xing_four_out = AnimationUtils.loadAnimation(this, R.anim.set_xing_four_out);
		page2_animation_text_out = AnimationUtils.loadAnimation(this, R.anim.set_text_out);
		page2_animation_yun_out = AnimationUtils.loadAnimation(this, R.anim.animation_yun_out);
		page2_animation_huojian_out = AnimationUtils.loadAnimation(this, R.anim.alpha_biaozhi_out);
	}

	/**
	 * Loads page 3's entrance and exit sets, four views' worth each.
	 */
	private void initAnim3()
	{

		page3_animation_quan = AnimationUtils.loadAnimation(this, R.anim.scale_quan_in);
		page3_animation_duanpai = AnimationUtils.loadAnimation(this, R.anim.set_dunpai_in);
		page3_animation_text = AnimationUtils.loadAnimation(this, R.anim.alpha_text_in);
		page3_animation_tiyan = AnimationUtils.loadAnimation(this, R.anim.alpha_tiyan_in);

		page3_animation_quan_out = AnimationUtils.loadAnimation(this, R.anim.scale_quan_out);
		page3_animation_duanpai_out = AnimationUtils.loadAnimation(this, R.anim.set_dunpai_out);
		page3_animation_text_out = AnimationUtils.loadAnimation(this, R.anim.alpha_text_out);
		page3_animation_tiyan_out = AnimationUtils.loadAnimation(this, R.anim.alpha_tiyan_out);
	}

	/**
	 * Looks up page 1's ten animated views. endAnimi1 and startAnimi1 fail if these lookups return
	 * null.
	 */
	private void initPage1()
	{
		page1_yuan4 = (ImageView) findViewById(R.id.page1_yuan4);
		page1_yuan3 = (ImageView) findViewById(R.id.page1_yuan3);
		page1_yuan2 = (ImageView) findViewById(R.id.page1_yuan2);
		page1_yuan1 = (ImageView) findViewById(R.id.page1_yuan1);
		page1_voice01 = (ImageView) findViewById(R.id.page1_voice01);
		page1_voice02 = (ImageView) findViewById(R.id.page1_voice02);
		page1_voice03 = (ImageView) findViewById(R.id.page1_voice03);
		page1_word = (ImageView) findViewById(R.id.page1_word);
		page1_city = (ImageView) findViewById(R.id.page1_city);
		page1_car = (ImageView) findViewById(R.id.page1_car);
	}

	private void initPage2()
	{
		imageview = (ImageView) findViewById(R.id.imageview);
		page2_imageviews = (ImageView) findViewById(R.id.imageviews);
		xing_one = (ImageView) findViewById(R.id.xing_one);
		xing_two = (ImageView) findViewById(R.id.xing_two);
		xing_three = (ImageView) findViewById(R.id.xing_three);
		xing_four = (ImageView) findViewById(R.id.xing_four);
		imageview_text = (ImageView) findViewById(R.id.imageview_text);
		imageview_yun = (ImageView) findViewById(R.id.imageview_yun);
		imageview_houjian = (ImageView) findViewById(R.id.imageview_houjian);
	}

	private void initPage3()
	{
		imageView_quan = (ImageView) findViewById(R.id.imageView_quan);
		imageView_duanpai = (ImageView) findViewById(R.id.imageView_duanpai);
		textView = (TextView) findViewById(R.id.textView);
		imageView_tiyan = (ImageView) findViewById(R.id.imageView_tiyan);
	}

	/**
	 * Starts page 1's exit animations and then hides each view. A view group still draws a child
	 * that has an animation attached, so the exit plays out and the view stays hidden once it
	 * ends.
	 */
	private void endAnimi1()
	{

		page1_yuan1.startAnimation(page1_ainm_yuan1_end);
		page1_yuan2.startAnimation(page1_ainm_yuan2_end);
		page1_yuan3.startAnimation(page1_ainm_yuan3_end);
		page1_yuan4.startAnimation(page1_ainm_yuan4_end);
		page1_voice01.startAnimation(page1_ainm_voice01_end);
		page1_voice02.startAnimation(page1_ainm_voice02_end);
		page1_voice03.startAnimation(page1_ainm_voice03_end);
		page1_city.startAnimation(page1_ainm_city_end);
		page1_car.startAnimation(page1_ainm_car_end);
		page1_word.startAnimation(page1_ainm_word_end);

		page1_yuan1.setVisibility(View.INVISIBLE);
		page1_yuan2.setVisibility(View.INVISIBLE);
		page1_yuan3.setVisibility(View.INVISIBLE);
		page1_yuan4.setVisibility(View.INVISIBLE);
		page1_voice01.setVisibility(View.INVISIBLE);
		page1_voice02.setVisibility(View.INVISIBLE);
		page1_voice03.setVisibility(View.INVISIBLE);
		page1_city.setVisibility(View.INVISIBLE);
		page1_car.setVisibility(View.INVISIBLE);
		page1_word.setVisibility(View.INVISIBLE);

	}

	/**
	 * Mirror of endAnimi1. It starts page 1's entrance animations and makes each view visible
	 * again, which undoes the INVISIBLE state left by a previous exit.
	 */
	private void startAnimi1()
	{
		page1_yuan1.startAnimation(page1_ainm_yuan1_start);
		page1_yuan2.startAnimation(page1_ainm_yuan2_start);
		page1_yuan3.startAnimation(page1_ainm_yuan3_start);
		page1_yuan4.startAnimation(page1_ainm_yuan4_start);
		page1_voice01.startAnimation(page1_ainm_voice01_start);
		page1_voice02.startAnimation(page1_ainm_voice02_start);
		page1_voice03.startAnimation(page1_ainm_voice03_start);
		page1_city.startAnimation(page1_ainm_city_start);
		page1_car.startAnimation(page1_ainm_car_start);
		page1_word.startAnimation(page1_ainm_word_start);
		page1_yuan1.setVisibility(View.VISIBLE);
		page1_yuan2.setVisibility(View.VISIBLE);
		page1_yuan4.setVisibility(View.VISIBLE);
		page1_yuan3.setVisibility(View.VISIBLE);
		page1_voice01.setVisibility(View.VISIBLE);
		page1_voice02.setVisibility(View.VISIBLE);
		page1_voice03.setVisibility(View.VISIBLE);
		page1_city.setVisibility(View.VISIBLE);
		page1_car.setVisibility(View.VISIBLE);
		page1_word.setVisibility(View.VISIBLE);
	}

	/**
	 * Exit for page 2, hiding each view after its animation starts, in the same way as endAnimi1.
	 */
	private void endAnimi2()
	{
		imageview.startAnimation(page2_alphaAnimation_out);
		page2_imageviews.startAnimation(page2_alphaAnimations_out);
		xing_one.startAnimation(page2_scaleAnimation_xing_out);
		// xing_one and xing_two run the same Animation instance.
		xing_two.startAnimation(page2_scaleAnimation_xing_out);
		xing_three.startAnimation(page2_scaleAnimation_xing_three_out);
		xing_four.startAnimation(page2_scaleAnimation_xing_four_out);
		imageview_text.startAnimation(page2_animation_text_out);
		imageview_yun.startAnimation(page2_animation_yun_out);
		imageview_houjian.startAnimation(page2_animation_huojian_out);

		imageview.setVisibility(View.INVISIBLE);
		page2_imageviews.setVisibility(View.INVISIBLE);
		xing_one.setVisibility(View.INVISIBLE);
		xing_two.setVisibility(View.INVISIBLE);
		xing_three.setVisibility(View.INVISIBLE);
		xing_four.setVisibility(View.INVISIBLE);
		imageview_text.setVisibility(View.INVISIBLE);
		imageview_yun.setVisibility(View.INVISIBLE);
		imageview_houjian.setVisibility(View.INVISIBLE);
	}

	/**
	 * Entrance for page 2, which the handler calls after changePage has made the page-2 container
	 * visible.
	 */
	private void startAnimi2()
	{

		xing_one.startAnimation(page2_scaleAnimation);
		xing_two.startAnimation(page2_scaleAnimation);
		xing_three.startAnimation(page2_scaleAnimation_three);
		xing_four.startAnimation(page2_scaleAnimation_four);
		imageview.startAnimation(page2_alphaAnimation);
		page2_imageviews.startAnimation(page2_alphaAnimations);
		imageview_text.startAnimation(page2_animation_text);
		imageview_yun.startAnimation(page2_animation_yun);
		imageview_houjian.startAnimation(page2_animation_houjian);

		xing_one.setVisibility(View.VISIBLE);
		xing_two.setVisibility(View.VISIBLE);
		xing_three.setVisibility(View.VISIBLE);
		xing_four.setVisibility(View.VISIBLE);
		imageview.setVisibility(View.VISIBLE);
		page2_imageviews.setVisibility(View.VISIBLE);
		imageview_text.setVisibility(View.VISIBLE);
		imageview_yun.setVisibility(View.VISIBLE);
		imageview_houjian.setVisibility(View.VISIBLE);

	}

	/**
	 * Exit for page 3. Its animations get the longer 1300 ms wait before the handler switches back
	 * to page 2.
	 */
	private void endAnimi3()
	{

		imageView_quan.startAnimation(page3_animation_quan_out);
		imageView_duanpai.startAnimation(page3_animation_duanpai_out);
		textView.startAnimation(page3_animation_text_out);
		imageView_tiyan.startAnimation(page3_animation_tiyan_out);

		imageView_quan.setVisibility(View.INVISIBLE);
		imageView_duanpai.setVisibility(View.INVISIBLE);
		textView.setVisibility(View.INVISIBLE);
		imageView_tiyan.setVisibility(View.INVISIBLE);
	}

	/**
	 * Entrance for page 3, which also makes imageView_tiyan visible and therefore clickable.
	 */
	private void startAnimi3()
	{
		imageView_quan.startAnimation(page3_animation_quan);
		imageView_duanpai.startAnimation(page3_animation_duanpai);
		textView.startAnimation(page3_animation_text);
		imageView_tiyan.startAnimation(page3_animation_tiyan);

		imageView_quan.setVisibility(View.VISIBLE);
		imageView_duanpai.setVisibility(View.VISIBLE);
		textView.setVisibility(View.VISIBLE);
		imageView_tiyan.setVisibility(View.VISIBLE);

	}

	/**
	 * Plays page 1's entrance every time the activity starts. On first start page is 0, so it
	 * matches the visible page.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		startAnimi1();

	}

	/**
	 * Keeps the dots in step with a pager position. It highlights the dot at position, resets all
	 * others and logs the dot count and the current page.
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrollStateChanged(int state)
		{
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		@Override
		public void onPageSelected(int position)
		{
			// 高亮当前页对应的小圆点
			imageViews[position].setBackgroundResource(R.drawable.page_index_f);
			for (int i = 0; i < imageViews.length; i++)
			{
				if (position != i)
				{
					imageViews[i].setBackgroundResource(R.drawable.page_index_n);
				}
			}
			ADJLogUtil.debugD("myshow", "onPageSelected  .size()=" + imageViews.length + "page=" + page
					+ " onPageSelected=" + position);
		}

	}

	/**
	 * Turns flings into handler messages. The other callbacks do nothing and return false.
	 */
	private class GestureListener implements android.view.GestureDetector.OnGestureListener
	{

		@Override
		public boolean onDown(MotionEvent e)
		{
			return false;
		}

		/**
		 * Only acts while flag is true. The horizontal travel e1.getX() - e2.getX() must exceed
		 * 200 pixels in either direction, and anything shorter falls through to return true.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			if (flag)
			{
				// 从右向左滑动
				if ((e1.getX() - e2.getX()) > 200)
				{

					// Forward is allowed only when a next page exists. With 3 dots this means page
					// 0 or 1, so it sends message 0 or 1.
					if (page >= 0 && page + 1 < imageViews.length)
					{
						flag = false;
						handler.sendEmptyMessage(page);
						// Returns false once a transition has been queued.
						return false;
					}
				}
				// 从左向右滑动
				else if ((e1.getX() - e2.getX()) < -200)
				{
					// Backward is allowed from page 1 or 2, sending 11 or 12.
					if (page > 0)
					{
						flag = false;
						handler.sendEmptyMessage((page + 10));
						return false;
					}
				}
			}
			// Reached when flag is false, the travel is 200 pixels or less, or the page guard
			// failed.
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return false;

		}

		@Override
		public void onShowPress(MotionEvent e)
		{

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			return false;
		}

	}

	/**
	 * 切换页面
	 */
	private void changePage()
	{
		// For each index, the current page gets the highlighted dot and becomes VISIBLE. Every
		// other page becomes GONE and gets the normal dot.
		for (int i = 0; i < imageViews.length; i++)
		{
			if (page == i)
			{

				imageViews[i].setBackgroundResource(R.drawable.page_index_f);
				pages[i].setVisibility(View.VISIBLE);
			} else
			{
				pages[i].setVisibility(View.GONE);
			}
			if (page != i)
			{
				imageViews[i].setBackgroundResource(R.drawable.page_index_n);
			}
		}
	}

	/**
	 * The only listener is the page-3 button. It can be clicked only while page 3 is shown,
	 * because its container is GONE otherwise.
	 */
	@Override
	public void initListener()
	{
		imageView_tiyan.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				redirect();
			}
		});
	}

	/**
	 * Stores the boolean under the key "frist", starts the next screen through app, then finishes
	 * this activity so the back button does not return to it.
	 */
	private void redirect()
	{
		SharedPreferencesUtil.saveBoolean(this, "frist", true);
		app.startActivity(this);
		this.finish();
	}

	// 触摸事件交给手势检测器处理
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// An activity receives touches that no view in its layout consumed. All of them go to the
		// detector, which invokes onFling.
		return detector.onTouchEvent(event);
	}

	/**
	 * 销毁
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The arrays are dropped on destroy. Pending handler messages are removed first, so none
		// reaches code that uses them.
		handler.removeCallbacksAndMessages(null);
		imageViews = null;
		pages = null;
	}
}

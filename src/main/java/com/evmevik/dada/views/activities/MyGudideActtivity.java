/*
 * Runs a first-launch guide of four full-screen images in a ViewPager, with a row of dots marking
 * the current page and a fade-in on each page shown. Tapping an image moves to the next one.
 * Tapping the last image, or an idle stop on the last page after a drag with no settle phase,
 * saves two preference flags, calls the application object's startActivity and closes the guide.
 */
package com.evmevik.dada.views.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.evmevik.dada.views.widget.ViewPagerAdapter;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次启动引导界面
 */
public class MyGudideActtivity extends Activity implements ViewPager.OnPageChangeListener {
    /**
     * Each entry becomes one page, and its index is the tag used by the dots and by MyClicker.
     */
    private static final int[] pics = {R.drawable.guide_ac_1, R.drawable.guide_ac_2, R.drawable.guide_ac_3, R.drawable.guide_ac_4};

    private List<View> views;

    private ViewPager vp;

    private ViewPagerAdapter vpAdapter;

    // 底部小点的图片
    private ImageView[] dots;

    // 记录当前选中位置
    private int currentIndex;

    private AdjApplication app;

    /**
     * Set while a swipe settles, or after the last page has already fired, so an idle stop
     * triggers the exit only after a plain drag.
     */
    private boolean flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_guide);

        initView();

        // 初始化引导图片列表
        views = new ArrayList<View>();

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setImageResource(pics[i]);
            // The tag is the page index, which MyClicker reads to choose between the next page and
            // the exit.
            iv.setTag(i);
            iv.setOnClickListener(new MyClicker());

            views.add(iv);
        }

        // 初始化Adapter
        vpAdapter = new ViewPagerAdapter(views);
        vp.setAdapter(vpAdapter);
        // 绑定回调
        vp.setOnPageChangeListener(this);

        // Only the first page animates here; later pages get their fade-in in onPageSelected.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.guide_fade_in);
        anim.setDuration(2000);
        anim.setFillAfter(true);
        views.get(0).startAnimation(anim);

    }

    // 初始化页面
    private void initView() {
        app = (AdjApplication) getApplication();
        vp = (ViewPager) findViewById(R.id.viewpager);

        initDots();
    }

    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

        dots = new ImageView[pics.length];

        // 循环取得小点图片
        for (int i = 0; i < pics.length; i++) {
            // The dots are the first four children of the ll container, so the layout must hold at
            // least that many image views.
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(false);// 都设为灰色
            dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
        }

        currentIndex = 0;
        dots[currentIndex].setEnabled(true);// 设置为亮色，标识当前页处于选中位置
    }

    private void setCurDot(int positon) {
        // Out-of-range or unchanged positions are ignored; for example, with currentIndex 0 and
        // position 2, dot 2 lights, dot 0 dims and currentIndex becomes 2.
        if (positon < 0 || positon > pics.length - 1 || currentIndex == positon) {
            return;
        }
        System.out.println("positon=" + positon);
        dots[positon].setEnabled(true);
        System.out.println("currentIndex=" + currentIndex);
        dots[currentIndex].setEnabled(false);
        currentIndex = positon;
    }

    // 当滑动状态改变时调用
    @Override
    public void onPageScrollStateChanged(int arg0) {
        switch (arg0) {
            case 0:
                // 为0代表当前处于什么都没做状态,表示此时滑动页面处于自动停止状态
                if (vp.getCurrentItem() == vpAdapter.getCount() - 1 && !flag) {
                    views.get(views.size() - 1).performClick();
                    flag = true;
                }
                break;

            case 1:
                // 为1代表手指已经触碰屏幕，开始拖拽,自动滑动已经结束（开始时会设为2）
                flag = false;
                break;

            case 2:
                // 为2代表手指已经离开了屏幕，但是还有一段自动滑动(即还处于滑动状态中)
                flag = true;
                break;
        }
    }

    // 当页面滑动时调用
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    // 当页面切换到该页时 调用
    @Override
    public void onPageSelected(int index) {
        // The other pages drop their animation before the selected page replays its fade-in.
        for (int i = 0; i < views.size(); i++) {
            if (i != index) {
                views.get(i).clearAnimation();
            }
        }
        // 设置底部小点选中状态
        setCurDot(index);

        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.guide_fade_in);
        anim.setDuration(1500);
        anim.setFillAfter(true);
        views.get(index).startAnimation(anim);
    }

    // 引导图片的点击事件监听器
    @SuppressWarnings("rawtypes")
    private class MyClicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int finalTag = (Integer) v.getTag();
            // With four images, tag 3 is the exit, and tags 0 to 2 move to the tag plus one.
            if (finalTag == views.size() - 1) {
                SharedPreferencesUtil.saveBoolean(MyGudideActtivity.this, "frist", true);
                SharedPreferencesUtil.saveBoolean(MyGudideActtivity.this, "show_guide", true);
                MyGudideActtivity.this.app.startActivity(MyGudideActtivity.this);
                // 启动后关闭引导页
                finish();
            } else {
                vp.setCurrentItem(finalTag + 1);// 若点击的view位置没到最后，则滚动到下一张，从0开始
            }
        }
    }
}

/*
 * Hosts a side menu inside the activity's own content frame, docked to the start edge at full
 * height and hidden until shown. setMenuView must be called before show or dismiss do anything.
 * setMenuWidth may come before or after it. show brings the menu above the rest of the content and
 * slides it in from its own width off-screen; dismiss hides it at once.
 */
package com.evmevik.safeclient.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 左侧侧滑菜单：菜单视图放进 Activity 的内容区左侧（所以其中可以放 Fragment），show/dismiss 切换显示。
 */
public class SlideView {

    private final Activity activity;
    private View menuView;
    /**
     * Used for the layout params when setMenuView adds the view, so a width set earlier still
     * applies.
     */
    private int menuWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    private SlideView(Activity activity) {
        this.activity = activity;
    }

    public static SlideView create(Activity activity) {
        return new SlideView(activity);
    }

    /**
     * Uses the activity passed here, not the one given to create, to find the content frame.
     */
    public void setMenuView(Activity activity, View view) {
        menuView = view;
        menuView.setVisibility(View.GONE);
        // A view needs an id to serve as a fragment container, so one is generated when the menu
        // has none.
        if (menuView.getId() == View.NO_ID) {
            menuView.setId(View.generateViewId());
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The content frame is a FrameLayout, so START gravity pins the menu to the leading edge
        // over the other content.
        content.addView(menuView, new FrameLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setMenuWidth(int width) {
        menuWidth = width;
        if (menuView != null) {
            // Changing the existing params and setting them back triggers a new layout.
            ViewGroup.LayoutParams lp = menuView.getLayoutParams();
            lp.width = width;
            menuView.setLayoutParams(lp);
        }
    }

    public boolean isShow() {
        return menuView != null && menuView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (menuView != null) {
            menuView.setVisibility(View.VISIBLE);
            // Reorders the menu to be the last child of the content frame, so it draws over
            // content added after it.
            menuView.bringToFront();
            int width = menuView.getLayoutParams().width;
            // For WRAP_CONTENT or MATCH_PARENT the params hold a negative constant, so the menu is
            // measured against the parent's size to get a real pixel width for the start offset.
            if (width < 0) {
                View parent = (View) menuView.getParent();
                menuView.measure(
                        ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), 0, width),
                        ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY), 0, menuView.getLayoutParams().height));
                width = menuView.getMeasuredWidth();
            }
            // Starting one full width to the left and animating to 0 over 200 ms slides the menu
            // in from off-screen.
            menuView.setTranslationX(-width);
            menuView.animate().translationX(0).setDuration(200).start();
        }
    }

    public void dismiss() {
        if (menuView != null) {
            // Hides immediately, without a reverse slide.
            menuView.setVisibility(View.GONE);
        }
    }
}

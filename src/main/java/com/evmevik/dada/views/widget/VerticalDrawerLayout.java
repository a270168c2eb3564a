/*
 * Drives a top drawer from one fraction, mOnScreen: applyOffset turns it into a vertical
 * translation of the last child, moveTo animates it toward 0 or 1, and each step and finish
 * reports to DrawerListener. Layout re-applies the offset so size changes keep the drawer in
 * place. Nothing here handles touch; the drawer moves only through openDrawerView() and
 * closeDrawer().
 */
package com.evmevik.dada.views.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 从上往下拉出的抽屉: 最后一个子 View 是抽屉, 关闭时藏在顶部之上,
 * openDrawerView() 把它滑下来, closeDrawer() 把它收回去
 */
public class VerticalDrawerLayout extends FrameLayout {

    /**
     * Passed to onDrawerStateChanged: SETTLING when an animation starts, IDLE when one finishes
     * without being cancelled.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;

    /**
     * Animation length in milliseconds, the same for any distance.
     */
    private static final long DURATION = 250;

    private DrawerListener mListener;
    /** 抽屉露出的比例 0 - 1 */
    private float mOnScreen = 0f;
    /** 由 openDrawerView() 打开, closeDrawer() 之前一直为 true */
    private boolean mClickOpen = false;
    private ValueAnimator mAnimator;

    public VerticalDrawerLayout(Context context) {
        super(context);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View getDrawerView() {
        // The last child is the drawer, which FrameLayout also draws on top of the others.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-applied after each layout, since the drawer's height may have changed.
        applyOffset();
    }

    private void applyOffset() {
        View drawer = getDrawerView();
        if (drawer != null) {
            // 0 moves it up by its full height, off the top; 0.5 with a 400 px drawer gives -200;
            // 1 leaves it in place.
            drawer.setTranslationY(-(1f - mOnScreen) * drawer.getHeight());
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        mListener = listener;
    }

    public void openDrawerView() {
        mClickOpen = true;
        moveTo(1f);
    }

    public void closeDrawer() {
        mClickOpen = false;
        moveTo(0f);
    }

    public boolean isDrawerOpen() {
        // Compares exactly, so it is false at any point short of a fully open drawer.
        return mOnScreen == 1f;
    }

    public boolean isClickOpen() {
        return mClickOpen;
    }

    private void moveTo(final float target) {
        if (mAnimator != null) {
            // Stops a running move first, so two animations never drive mOnScreen at once.
            mAnimator.cancel();
        }
        // Already there: no animation starts and no listener is called.
        if (mOnScreen == target) {
            return;
        }
        // Starts from the current fraction, so reversing midway carries on from where the drawer
        // is.
        mAnimator = ValueAnimator.ofFloat(mOnScreen, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOnScreen = (Float) animation.getAnimatedValue();
                applyOffset();
                if (mListener != null) {
                    mListener.onDrawerSlide(getDrawerView(), mOnScreen);
                }
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel, so this flag keeps a
            // cancelled move from snapping to its old target.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                // Set to the exact target so isDrawerOpen sees 1 rather than a value just short of
                // it.
                mOnScreen = target;
                applyOffset();
                if (mListener != null) {
                    mListener.onDrawerStateChanged(STATE_IDLE);
                    if (target == 1f) {
                        mListener.onDrawerOpened(getDrawerView());
                    } else {
                        mListener.onDrawerClosed(getDrawerView());
                    }
                }
            }
        });
        if (mListener != null) {
            // Reported before start, so it comes ahead of the first slide callback.
            mListener.onDrawerStateChanged(STATE_SETTLING);
        }
        mAnimator.start();
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }
}

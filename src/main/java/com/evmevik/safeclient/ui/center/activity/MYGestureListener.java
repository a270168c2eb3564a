/*
 * Forwards every touch on the view it is attached to into one GestureDetector, and returns the
 * detector's answer as the consumed flag.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 把列表上的触摸交给手势识别器（个人中心右滑关闭），识别器不消费的事件照常交给列表。
 */
public class MYGestureListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public MYGestureListener(Context context, GestureDetector gestureDetector) {
        // The context argument is not kept; only the detector is used.
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}

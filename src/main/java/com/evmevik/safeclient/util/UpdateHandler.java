/*
 * Handler bound to the main looper, so its messages run on the UI thread whichever thread creates
 * it.
 */
package com.evmevik.safeclient.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** 更新页 (MoreActivity) 的主线程 Handler, 页面销毁时由其 removeCallbacksAndMessages */
public class UpdateHandler extends Handler {

    public UpdateHandler(Activity activity) {
        super(Looper.getMainLooper());
    }
}

/*
 * Base dialog with no title bar and a transparent window background, so only the content a
 * subclass sets is visible.
 */
package com.evmevik.dada.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 对话框基类: 无标题, 透明背景, 由子类 setContentView 给出内容
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context) {
        super(context);
        // requestWindowFeature must come before any content is set, which is why it runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

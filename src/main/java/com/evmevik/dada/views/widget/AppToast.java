/*
 * Wraps a Toast whose view is the inflated eplay_toast layout carrying the given message, centred
 * on screen with no offset.
 */
package com.evmevik.dada.views.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.safeclient.R;

public class AppToast {

    private Toast mToast;

    /**
     * The toast is built and configured once here, so showToast can show the same instance again
     * without inflating the layout a second time.
     */
    public AppToast(Context context, CharSequence msg, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.eplay_toast, null); //引入自定义的布局
        TextView textView = (TextView) view.findViewById(R.id.textView1); // 通过view获取布局中的控件
        textView.setText(msg); //在这里设置输入的文字
        mToast = new Toast(context);
        mToast.setDuration(duration); //设定Toast显示时间，Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
        mToast.setGravity(Gravity.CENTER, 0, 0);//设置Toast显示的位置：居中，x轴和y轴偏移量为0
        mToast.setView(view); //引用自定义的layout布局
    }

    public void showToast() {
        mToast.show();
    }
}

/*
 * Shows a progress dialog from the dialog_progress layout, sized to wrap its content, that touches
 * outside it do not dismiss.
 */
package com.evmevik.dada.views.widget;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;

import com.evmevik.safeclient.R;

/***
 * @function :  进度对话框
 */
public class AppProgressDialog extends AppDialog {

    public AppProgressDialog(Context context) {
        super(context);
        initViews();

    }

    public void initViews() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_progress);
        // The window is sized after setContentView so that it wraps the progress layout.
        getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}

/*
 * Lets the logged-in user type a code and send it to VIPListDataApi.bind_vip_card with their login
 * id. initView finds the button and text field, and initListener sets up the click that checks the
 * input and starts the request. MyBindVipCallBack shows a progress dialog while the request runs
 * and a result dialog when it succeeds. The screen closes only after the user dismisses that
 * dialog and the response code check passes, so a rejected code leaves the input in place for
 * another try.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.VIPListDataApi;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;

//激活VIP
public class ActivationVipActivity extends BaseActivity {

    private AbHttpUtil mHttpUtil;
    private Button recharge_submit;
    private EditText evaluate_content;

    @Override
    protected void initView() {
        setTitle("激活VIP", null, "返回", true, true, false);
        recharge_submit = (Button) findViewById(R.id.recharge_submit);
        evaluate_content = (EditText) findViewById(R.id.evaluate_content);
    }

    @Override
    public void initListener() {
        // Taken here, before the click listener is set, because every click reads it.
        mHttpUtil = app.getHttpUtil();
        recharge_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input stops here with a prompt; the text sent below is
                // the untrimmed original, so surrounding spaces reach the server.
                if (TextUtils.isEmpty(evaluate_content.getText().toString().trim())) {
                    showDialogForMe(ActivationVipActivity.this,"请输入激活码！");
                } else {
                    VIPListDataApi.bind_vip_card(mHttpUtil, loginBean.getId(), evaluate_content.getText().toString(), new MyBindVipCallBack());
                }
            }
        });
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_activationvip;
    }

    private class MyBindVipCallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
            showProgressDialog();
        }

        @Override
        public void onFailure(Throwable error) {
            // The progress dialog is closed on failure as well as on success.
            dissmissProgressDialog();
            super.onFailure(error);
        }

        @Override
        public void onSuccess(final int codeValue, final String content) {
            dissmissProgressDialog();
            super.onSuccess(codeValue,content);
            String message = JsonUtil.getValue(content,"message");
            // The dialog shows the server's message field whatever the code was.
            DialogUtil.create(ActivationVipActivity.this,"温馨提示",message,"我知道了",null,false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The response is re-checked on the dialog's button, so the screen closes only
                    // on a success code and only after the user taps.
                    if (KotlinSupportKt.codeBooleanKt(content)) {
                        finish();
                    }
                }
            });
        }
    }
}

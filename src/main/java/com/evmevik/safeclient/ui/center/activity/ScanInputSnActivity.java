/*
 * Lets a logged-in user bind an eight-character promotion code. initView looks up the views and
 * starts with submit disabled. The input callback enables submit only for an eight-character
 * result and stores that result in res, and a submit click sends res through
 * DriverApi.fenxiao_band. MyCallback shows the progress bar while the request runs, then answers
 * with a dialog that leads to the home map on success.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evmevik.dada.views.activities.RecomndActivity;
import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.DriverApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.dada.views.widget.InputView;

import org.apache.http.Header;

public class ScanInputSnActivity extends BaseActivity {
    private RelativeLayout  mScanRl;
    private InputView       mInputView;
    private Button          mSubmitBtn;
    private ProgressBar     process_bar;
    private UserBean        user;
    /**
     * Holds the last eight-character input. A shorter result leaves it unchanged and only disables
     * submit.
     */
    private String          res;
    private String message;
    private Context context;




    @Override
    protected void initView() {
        context = this;
        setTitle("绑定推广码");
        mScanRl = (RelativeLayout) findViewById(R.id.scan_rl);
        mInputView = (InputView) findViewById(R.id.input_sn);
        mSubmitBtn = (Button) findViewById(R.id.submit_btn);
        process_bar= (ProgressBar) findViewById(R.id.process_bar);
        initBtn("");
        AdjApplication.getAdjClientApplication().getHttpUtil();
    }

    @Override
    public void initListener() {
        mScanRl.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mInputView.setInputCallBack(new InputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                ADJLogUtil.debugE("inputView result", "result " + result);
                initBtn(result);
                // Example: a seven-character result disables submit and keeps res as it was. The
                // eighth character enables submit, hides the soft keyboard and stores the code.
                if (!TextUtils.isEmpty(result) && result.length() == 8) {
                    mInputView.hideSoftInput();
                    res = result;
                }
            }
        });
    }


    private void initBtn(String result) {
        // An empty string, null, or any length other than 8 gives false, so the initial empty
        // string leaves submit disabled.
        boolean b = !TextUtils.isEmpty(result) && result.length() == 8;
        mSubmitBtn.setEnabled(b);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The scan area only finishes this activity.
            case R.id.scan_rl:
                finish();
                break;
            case R.id.submit_btn:
                // A user who is not logged in gets just a toast, and no request is made.
                if(!app.isLogin()){
                    showToast("请先登录");
                }else {
                    user = app.getUser_2();
                    DriverApi.fenxiao_band(app.getHttpUtil(), res, new MyCallback());
                }
                break;
        }
    }


    private void toTuijian(){
        startActivity(new Intent(context, RecomndActivity.class));
        finish();
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_input_sn;
    }


    private class MyCallback extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            // While a request runs, the bar is visible and submit is disabled, which blocks a
            // second submission. onFinish hides the bar and re-enables submit.
            process_bar.setVisibility(View.VISIBLE);
            mSubmitBtn.setEnabled(false);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            process_bar.setVisibility(View.GONE);
            mSubmitBtn.setEnabled(true);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            super.onSuccess(statusCode, headers, response);
            LogUtil.loge(TAG, "MyCallback::" + response);
            message = JsonUtil.getValue(response, "message");
            if (KotlinSupportKt.codeBooleanKt(response)) {
                // On a passing code, the dialog's button opens HomeMapActivity without finishing
                // this activity. Otherwise the response's message goes to showDialogForMe.
                DialogUtil.create(ScanInputSnActivity.this, "温馨提示", message, "我知道了", null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(
                                ScanInputSnActivity.this,HomeMapActivity.class));
                    }
                });
            } else {
                showDialogForMe(ScanInputSnActivity.this,message);
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // A failed request shows only a generic toast, with no dialog.
            showToast("网络请求失败");
        }
    }

}

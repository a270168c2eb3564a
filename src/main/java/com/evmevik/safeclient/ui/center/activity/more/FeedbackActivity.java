/*
 * Collects feedback text, posts it to the server and reports the outcome in dialogs. The form
 * button and the title bar's right button both call send. send shows a reminder dialog for blank
 * input and otherwise passes the trimmed text to MoreApi.sendFeedBack with a Feedback_CallBack.
 * The callback shows a progress dialog while the request runs. It then strips leading byte-order
 * marks from the reply, parses the reply as JSON and branches on its code field.
 */
package com.evmevik.safeclient.ui.center.activity.more;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.MoreApi;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.util.DialogUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 意见反馈的Activity
 */
public class FeedbackActivity extends BaseActivity {
    private EditText text_et;
    private EditText email_et;
    private Button check_out_bt;
    private UserApi userApi;
    private static final String TAG = "FeedbackActivity";

    @Override
    public void initListener() {
    }

    @Override
    protected void initView() {
        userApi = new UserApi();
        setTitle("意见反馈", "", "返回", true, true, true);
        text_et = (EditText) findViewById(R.id.text_et);
        email_et = (EditText) findViewById(R.id.email_et);
        check_out_bt = (Button) findViewById(R.id.check_out_bt);

        check_out_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Gives the title bar's right button the same effect as the form button.
            case R.id.right_btn:
                send();
                break;
        }

    }

    private void send() {
        // Trimming first means input made only of spaces counts as empty: "   " becomes "" and
        // gets the reminder dialog instead of a request.
        String trim = text_et.getText().toString().trim();
        if (trim.equals("") || trim == null) {
            DialogUtil.create(FeedbackActivity.this, "温馨提示", "请输入反馈意见！", "我知道了", null, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            MoreApi.sendFeedBack(app.getHttpUtil(), trim, new Feedback_CallBack());
        }
    }

    /**
     * Callbacks for the feedback request; the progress dialog opens in onStart and is dismissed in
     * both onSuccess and onFinish.
     */
    public class Feedback_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG, "onStart");
            showProgressDialog();
        }

        @Override
        public void onFinish() {
            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onFinish");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onSuccess = " + content);
            if (content == null) {
                showToast(FeedbackActivity.this, "数据异常");
            } else {
                if (content != null && content.startsWith("\uFEFF")) {
                    while (content.startsWith("\uFEFF")) {
                        content = content.substring(1);
                    }
                }
                // Malformed JSON or a missing code or message field lands in the catch and shows
                // the parse-error toast.
                try {
                    JSONObject object = new JSONObject(content);

                    int code = object.getInt("code");
                    // Code 1000 shows the server's message and closes the screen once the dialog
                    // is acknowledged. Code 0 shows the message and keeps the form open. Any other
                    // code shows nothing.
                    if (code == 1000) {
                        DialogUtil.create(FeedbackActivity.this, "温馨提示", object.getString("message"), "我知道了", null, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FeedbackActivity.this.finish();
                            }
                        });
                    } else if (code == 0) {
                        DialogUtil.create(FeedbackActivity.this, "温馨提示", object.getString("message"), "我知道了", null, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(FeedbackActivity.this, "解析数据错误");
                }
            }
        }
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_feedback;
    }

}

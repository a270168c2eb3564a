/*
 * Lets the user rate an order, named by the "order_id" extra, on three levels and add a comment,
 * then posts both through OrderApi.make_order_comment. Taps on the three rows update star_rank and
 * the check icons. The submit button reads the text into comment_content and sends it along with
 * star_rank. On a success reply a dialog confirms the result. Pressing its button hands the
 * comment and a rating label back to the caller with RESULT_OK, then closes the screen.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;

/**
 * 功能描述:订单评价
 * <p>
 */
public class OrderCommentActivity extends BaseActivity {
    ImageView contentmentImg;
    LinearLayout contentmentLl;
    ImageView generalImg;
    LinearLayout generalLl;
    ImageView errorImg;
    LinearLayout errorLl;
    EditText textEt;
    Button checkOutBt;
    private String order_id;
    /**
     * Starts at "3", the same level the contentment row sets, so submitting without tapping a row
     * sends that level.
     */
    private String star_rank="3";
    /**
     * Holds the text as submitted, so the success dialog returns that text even if the box is
     * edited while the request runs.
     */
    private String comment_content;

    @Override
    protected void initView() {
        setTitle("评价", "", "", true, true, true);
        initDatas();
        initViews();
    }

    private void initDatas() {
        order_id = getIntent().getStringExtra("order_id");

    }


    private void initViews() {
        // The activity itself is the listener, so taps on these rows reach onClick below.
        contentmentLl.setOnClickListener(this);
        generalLl.setOnClickListener(this);
        errorLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first. Then each row sets its rank string and shows the chosen icon
        // on its own row only.
        super.onClick(view);
        switch (view.getId()){
            case R.id.contentment_ll:
                star_rank="3";
                contentmentImg.setImageResource(R.drawable.icon_choice);
                generalImg.setImageResource(R.drawable.icon_no_choice);
                errorImg.setImageResource(R.drawable.icon_no_choice);
                break;

            case R.id.general_ll:
                star_rank="2";
                contentmentImg.setImageResource(R.drawable.icon_no_choice);
                generalImg.setImageResource(R.drawable.icon_choice);
                errorImg.setImageResource(R.drawable.icon_no_choice);
                break;

            case R.id.error_ll:
                star_rank="1";
                contentmentImg.setImageResource(R.drawable.icon_no_choice);
                generalImg.setImageResource(R.drawable.icon_no_choice);
                errorImg.setImageResource(R.drawable.icon_choice);
                break;
        }
    }

    @Override
    public void initListener() {
        checkOutBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The trimmed text is sent as is; an empty comment is not blocked here.
                    comment_content = textEt.getText().toString().trim();
                    OrderApi.make_order_comment(app.getHttpUtil(), order_id, star_rank, comment_content, new orderComment_callBack());
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_order_comment;
    }

    private class orderComment_callBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
            // The progress dialog opened here is closed in both onFailure and onSuccess.
            showProgressDialog();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            dissmissProgressDialog();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            dissmissProgressDialog();
            LogUtil.loge(TAG, "orderComment_callBack:::" + response);
            boolean b = KotlinSupportKt.codeBooleanKt(response);
            if (b) {
                DialogUtil.create(OrderCommentActivity.this, "温馨提示", "提交评价成功", "确定", null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("comment_content", comment_content);
                        // Maps the rank back to a label: "1" gives 差评, "2" gives 一般, and any other
                        // value, including the default "3", gives 满意.
                        intent.putExtra("star_rank", TextUtils.equals("1", star_rank) ? "差评" : TextUtils.equals("2", star_rank) ? "一般" : "满意");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                // On a rejected request the server's message is shown, and the screen stays open
                // for another try.
                String message = JsonUtil.getValue(response, "message");
                showToast(message);
            }
        }
    }
}

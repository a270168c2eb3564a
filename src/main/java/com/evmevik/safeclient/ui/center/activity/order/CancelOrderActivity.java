/*
 * Lets the user pick a reason for cancelling an order and submits it with the send and order ids
 * taken from the intent. Choosing a preset reason stores its label in remark; choosing "其他"
 * reveals textEt, whose text is then required. The caption opens the cancellation rules page in
 * WebViewActivity. On a success response a dialog shows the server message, and dismissing it
 * posts EliminateOrdersEvent on EventBus before closing the screen.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.ui.center.activity.order.bean.EliminateOrdersEvent;
import com.evmevik.safeclient.util.CenterAlignImageSpan;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 取消订单
 */
public class CancelOrderActivity extends BaseActivity {


    RadioButton oneRb;
    RadioButton twoRb;
    RadioButton otherRb;
    RadioGroup itemRg;
    EditText textEt;
    Button debitonteSubmit;
    TextView cancelCaptionTv;

    /**
     * The last checked radio button, set by the group listener and read when submitting.
     */
    private RadioButton rb;
    private String send_id;
    private String order_id;
    /**
     * Label of the last preset reason chosen; it stays null until a preset reason is picked.
     */
    private String remark;

    @Override
    protected int getLayoutViewId() {
        return R.layout.layout_activity_cancel_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through CancelOrderActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("取消订单", "", "", true, true, true);

        send_id = getIntent().getStringExtra("send_id");
        order_id = getIntent().getStringExtra("order_id");
        //设置收费文本
        SpannableString spStr = new SpannableString("取消订单后，一旦被判定有责消单，您将需要支付一定服务费，作为补偿给司机。取消规则  ");
        Drawable drawableTitle = getResources().getDrawable(R.drawable.icon_cancel_order);
        // The drawable needs explicit bounds before a span can draw it; here it keeps its
        // intrinsic size.
        drawableTitle.setBounds(0, 0, drawableTitle.getIntrinsicWidth(), drawableTitle.getIntrinsicHeight());
        CenterAlignImageSpan span2 = new CenterAlignImageSpan(drawableTitle, DynamicDrawableSpan.ALIGN_BASELINE);
        // 用图标替换末尾的空格，并把"取消规则"标成高亮色
        spStr.setSpan(span2, 41, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The colour span runs from index 36 to 42, covering the rule words and the icon position.
        spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.adj_torbar_color)), 36, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        cancelCaptionTv.setText(spStr);

    }

    @Override
    public void initListener() {


        // Any checked choice enables submit; comparing the button's label with "其他" decides
        // between showing the free-text field and taking the label as the reason.
        itemRg.setOnCheckedChangeListener((group, checkedId) -> {
            debitonteSubmit.setEnabled(true);
            rb = findViewById(checkedId);
            if (rb.getText().equals("其他")) {
                KotlinSupportKt.setVisible(textEt);
            } else {
                KotlinSupportKt.setGone(textEt);
                remark = rb.getText().toString();
            }
        });

        //取消规则
        cancelCaptionTv.setOnClickListener(v -> {
            // Opens the cancellation rules page in WebViewActivity, passing the title and the
            // address as extras.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "取消规则");
            intent.putExtra("url", "https://h5.app.example/cancelRule/");
            startActivity(intent);
        });


        //提交取消
        debitonteSubmit.setOnClickListener(v -> {
            // A preset reason is sent as remark, falling back to textEt's text only when remark is
            // null. With "其他", the typed text is sent, and an empty field stops submission with a
            // toast.
            if (!rb.getText().toString().trim().equals("其他")) {
                //选择的非其他选项
                OrderApi.cancel_order(app.getHttpUtil(), send_id, order_id, remark == null ? textEt.getText().toString() : remark, new CancelOrderCallBack());
            } else {
                //选择的其他选项
                if (TextUtils.isEmpty(textEt.getText().toString())) {
                    showToast("请输入原因");
                    return;
                } else
                    OrderApi.cancel_order(app.getHttpUtil(), send_id, order_id, textEt.getText().toString(), new CancelOrderCallBack());
            }
        });

    }


    private class CancelOrderCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge(TAG, "CancelOrderCallBack==" + content);
            // Only a success body is handled here; any other body leaves the screen open.
            if (KotlinSupportKt.codeBooleanKt(content)) {
                //取消订单成功，弹框提示后关闭页面
                DialogUtil.create(CancelOrderActivity.this, "", KotlinSupportKt.getMessage(content), "我知道了", null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Posted only after the user acknowledges the dialog; the screen then
                        // closes.
                        EventBus.getDefault().post(new EliminateOrdersEvent());
                        finish();
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();

        }
    }

}

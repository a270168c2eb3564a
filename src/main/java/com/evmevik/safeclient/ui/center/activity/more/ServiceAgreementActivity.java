/*
 * Lists legal documents and opens each one in WebViewActivity, passing a fixed title as the
 * "title" extra and a UrlConfig address as the "url" extra. initView only sets the title bar. The
 * four TextViews are used in initListener with no findViewById in this class, so they must already
 * be filled, as ServiceAgreementActivity$$ViewBinder does, before initListener runs.
 */
package com.evmevik.safeclient.ui.center.activity.more;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.http.UrlConfig;

/**
 * 法律条款
 */
public class ServiceAgreementActivity extends BaseActivity {

    /**
     * Non-private so the binder in this package can assign them.
     */
    TextView driverProtocolTv;
    TextView driverDescriptionTv;
    TextView privacyTv;
    TextView recordingProtocolTv;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_service_agreement;
    }

    @Override
    protected void initView() {
        setTitle("法律条款", null, "", true, true,false);
    }

    @Override
    public void initListener() {
        driverDescriptionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceAgreementActivity.this, WebViewActivity.class);
                intent.putExtra("title", "代驾险");
                intent.putExtra("url", UrlConfig.about_replace_drive_insurance);
                startActivity(intent);
            }
        });

        //用户服务协议
        driverProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceAgreementActivity.this, WebViewActivity.class);
                intent.putExtra("title", "快行用户服务协议");
                intent.putExtra("url", UrlConfig.service_agreement);
                startActivity(intent);
            }
        });

        //隐私政策
        privacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceAgreementActivity.this, WebViewActivity.class);
                intent.putExtra("title", "快行隐私政策");
                intent.putExtra("url", UrlConfig.secret_service_agreement);
                startActivity(intent);
            }
        });

        //行程录音协议
        recordingProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the other three links, with chained putExtra calls that each
                // return the Intent.
                startActivity(new Intent(ServiceAgreementActivity.this, WebViewActivity.class)
                        .putExtra("title", "快行行程录音协议")
                        .putExtra("url", UrlConfig.GET_SOUND_CHARGE));
            }
        });

    }
}

/*
 * Shows the VIP offer screen: a web page in the WebView, a background image loaded with Glide, and
 * two ways forward. The title bar's right button opens ActivationVipActivity to enter a code, and
 * the submit image opens RechargeVIPActivity.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;
import com.bumptech.glide.Glide;

//成为VIP
public class BecomeVipActivity extends BaseActivity {

    private ImageView image_bg;
    private ImageView submit;
    private WebView webView;
    @Override
    protected void initView() {
        setTitle("成为VIP", "使用激活码", "返回", true, true, true);

        submit = (ImageView) findViewById(R.id.recharge_submit);
        image_bg = (ImageView) findViewById(R.id.image_bg);
        webView = (WebView) findViewById(R.id.web_view);
        submit.setOnClickListener(this);

    }

    @Override
    public void initListener() {
        // Loads a fixed remote address, so this part of the screen needs a network connection.
        webView.loadUrl("http://www.drivehelp.example/actives/vipcard");
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BecomeVipActivity.this,ActivationVipActivity.class);
                startActivity(intent);
            }
        });

        // The local drawable is scaled to fill image_bg and cropped at the edges.
        Glide.with(this).load(R.drawable.vipcard).centerCrop().into(image_bg);
        // This listener replaces the one set on submit in initView, because a view keeps only one
        // click listener.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BecomeVipActivity.this,RechargeVIPActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_becomevip;
    }


}

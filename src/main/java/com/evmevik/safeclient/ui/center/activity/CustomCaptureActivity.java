/*
 * A scan screen built on the zxing CaptureActivity, using its own layout and a title bar labelled
 * "Scan". The views are bound through the ButterKnife binder, and the capture helper is set up for
 * a single scan with vibration and no beep. A decoded result is returned to the caller as the
 * "result" extra with RESULT_OK, and the screen then closes. The manual-entry row opens
 * ScanInputSnActivity, and the back button closes the screen.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.CaptureActivity;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.FrontLightMode;

/**
 * 自定义界面
 */
public class CustomCaptureActivity extends CaptureActivity implements View.OnClickListener{
    SurfaceView surfaceView;
    ViewfinderView viewfinderView;
    LinearLayout ivTorch;
    LinearLayout inputSnRl;
    protected View titleView;
    private TextView title;
    private ImageView back_btn;

    /**
     * Stays false, so the helper stops after the first decoded code instead of scanning
     * continuously.
     */
    private boolean isContinuousScan = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Fills surfaceView, viewfinderView, ivTorch and inputSnRl; inputSnRl must be bound before
        // its click listener is set at the end of onCreate.
        ButterKnife.bind(this);
        // 状态栏白色背景、深色字体
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .init();

        // A second ImmersionBar pass switches the status bar to dark text on the white background
        // set just above.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        titleView = findViewById(R.id.titleview);
        title = titleView.findViewById(R.id.top_title1);
        title.setText("扫一扫");
        back_btn = titleView.findViewById(R.id.back_btn1);
        // 扫码参数设置
        getCaptureHelper()
                .playBeep(false)
                .vibrate(true)
                .supportVerticalCode(true)
                .frontLightMode(FrontLightMode.AUTO)
                .tooDarkLux(10000)
                .continuousScan(isContinuousScan)
                .supportLuminanceInvert(true);

        inputSnRl.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the base class has shut down.
        ButterKnife.unbind(this);
    }

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.custom_capture_activity;
    }

    /**
     * 扫码结果回调
     */
    @Override
    public boolean onResultCallback(String result) {
        ADJLogUtil.debugE(CustomCaptureActivity.class.getSimpleName(), "扫码返回结果==" + result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        // The caller reads the decoded text from the "result" extra; the result is set before
        // finish so it is delivered.
        setResult(Activity.RESULT_OK, intent);
        finish();
        return super.onResultCallback(result);
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.input_sn_rl) {
            // Opened without asking for a result, so this scan screen stays open underneath the
            // manual-entry screen.
            startActivity(new Intent(CustomCaptureActivity.this, ScanInputSnActivity.class));
        } else if (view.getId()==R.id.back_btn1){
            finish();
        }
    }
}

/*
 * Shows a share screen for the logged-in user: it builds a link carrying the user id, shares it to
 * WeChat with a logo bitmap, opens the SMS composer with a fixed message, and shows a bottom popup
 * that switches between a bundled download code and a public account code fetched from the server.
 * One onClick serves both the screen's views and the popup's buttons, and the popup's view fields
 * exist only after sePopWindow has first run. initView wires the listeners and calls initDatas,
 * which sets the link, the bitmap and the WeChat check that later clicks use.
 */
package com.evmevik.dada.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.share.weixin.ShareToWeixin;
import com.evmevik.safeclient.share.weixin.WxConstants;
import com.evmevik.safeclient.ui.coming.LoginActivity;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.PhoneUtil;
import com.bumptech.glide.Glide;

public class MyCodeActivity extends com.evmevik.frame.base.BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate through MyCodeActivity$$ViewBinder.
     */
    ImageView myCode;
    LinearLayout friendCricleL;
    LinearLayout weChatL;
    ImageView title;
    /**
     * Static, so the latest instance replaces it; each instance shares and, in onDestroy, recycles
     * the bitmap it decoded itself (newCode1) and sets this field to null only if it still holds it.
     */
    public static Bitmap newCode;
    RelativeLayout walletCode;
    ImageView codeBottom;
    ImageView weChat;
    ImageView friendCricleIm;
    LinearLayout sendSmsLl;
    LinearLayout scanCodeLl;
    LinearLayout shareLi;
    private ShareToWeixin shareToWeixin;
    private String content;
    private String id;
    private Bitmap code;
    private Bitmap newCode1;
    private boolean isWxAppInstalled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.layout_my_code;
    }


    @Override
    protected void initView() {
        setTitle("分享给好友", null, "", true, true, false);
        shareToWeixin = new ShareToWeixin(this, WxConstants.APP_ID);
        friendCricleL.setOnClickListener(this);
        weChatL.setOnClickListener(this);
        scanCodeLl.setOnClickListener(this);
        sendSmsLl.setOnClickListener(this);
        initDatas();

    }

    protected void initDatas() {
        // Without login the user goes to LoginActivity and this screen finishes, but content stays
        // null and the lines after this block still run. With login, a user id such as 42 is
        // appended to the base link, giving a link ending in bbuser_id=42.
        if (!app.getLogin()) {
            showToast("请先登录");
            startActivity(new Intent(this,LoginActivity.class).putExtra("value",12));
            finish();
        }else {
            content = "http://mobile.example?bbuser_id=";
            id = app.getUser_2().getId();
            content = content + id;
        }
        // The static field and newCode1 hold the same decoded bitmap, which both WeChat shares
        // send as their thumbnail.
        newCode = BitmapFactory.decodeResource(getResources(), R.drawable.wx_share_logo);
        newCode1 = newCode;
        isWxAppInstalled = PhoneUtil.isWxAppInstalled(this, "YOUR_WX_APP_ID");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn1:
                finish();
                break;
            case R.id.friend_cricle_l:
                // isWxAppInstalled is read once in initDatas, so this check does not notice WeChat
                // being installed while the screen stays open.
                if (!isWxAppInstalled) {
                    showDialogForMe(this, "您没有安装微信，请安装后再分享");
                    return;
                }
                ShareToWeixin.share_webpage(true, content, "安全代驾就叫安代驾，安心又实惠", "安全安心安代驾，守护您安全出行", newCode1);
                break;
            case R.id.we_chat_l:
                if (!isWxAppInstalled) {
                    showDialogForMe(this, "您没有安装微信，请安装后再分享");
                    return;
                }
                // Same share as above, except the first argument is false.
                ShareToWeixin.share_webpage(false, content, "安全代驾就叫安代驾，安心又实惠", "安全安心安代驾，守护您安全出行", newCode1);
                break;
            case R.id.scan_code_ll:

                // The popup is built on first use and reused afterwards, then shown at the bottom
                // of the window.
                sePopWindow();
                mPopupWindow.showAtLocation(scanCodeLl, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.send_sms_ll:
                PhoneUtil.sendSMS(this, "", "我一直在用安代驾，安全安心又实惠的代驾软件，你也可以尝试一下，下载地址：http://mobile.example");
                break;
            case R.id.download_app_btn:


                // The two popup buttons act as a toggle: the button for the image now shown is
                // disabled and the other is enabled.
                download_app_btn.setEnabled(false);
                scan_code_hare_btn.setEnabled(true);
                setDownloadCode();
                break;
            case R.id.scan_code_hare_btn:
                setScanCode();
                download_app_btn.setEnabled(true);
                scan_code_hare_btn.setEnabled(false);

                break;
        }
    }

    private void setDownloadCode() {
        title_tv.setText("扫码下载APP叫代驾");
        // Glide loads the bundled image into code_im, so the popup must already exist.
        Glide.with(this).load(R.drawable.wx_share_friend).fitCenter().into(code_im);
    }

    private void setScanCode() {
        title_tv.setText("扫码关注公众号");
        // The title changes at once, while the image arrives later through QeCode_callBack.
        UserApi.get_public_account_jpg(app.getHttpUtil(), new QeCode_callBack());
    }

    private ImageView code_im;
    private Button download_app_btn;
    private Button scan_code_hare_btn;
    private TextView title_tv;

    private class QeCode_callBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(String success) {
            super.onSuccess(success);
            LogUtil.loge("MyCodeActivity",success);
            // When codeBooleanKt accepts the reply, the picture address is read from data.pic_url
            // and loaded by Glide; otherwise the reply's message field is shown in a dialog whose
            // button does nothing more.
            if(KotlinSupportKt.codeBooleanKt(success)){
                String dataStr = JsonUtil.getValue(success, "data");
                String pic_url = JsonUtil.getValue(dataStr, "pic_url");
                Glide.with(MyCodeActivity.this).load(pic_url).fitCenter().into(code_im);
            }else {
                DialogUtil.create(MyCodeActivity.this, "温馨提示", JsonUtil.getValue(success,"message"), "我知道了", null, false, (dialog, which) -> {

                });
            }

        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Failures only reach the base handler, and the popup keeps whatever image it had.
            super.onFailure(error, content);
        }
    }

    private PopupWindow mPopupWindow;

    private void sePopWindow() {
        if (mPopupWindow == null) {
            // Inflated without a parent and sized to fill the screen; the four popup view fields
            // below are assigned only here.
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_share_code, null);
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(true);

            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());//这个要设置下，才能使用外部点击关闭其他的Window
            mPopupWindow.setOutsideTouchable(true);//设置点外部可取消

            mPopupWindow.setAnimationStyle(R.style.AnimBottom);

            mPopupWindow.update();

            code_im = (ImageView) contentView.findViewById(R.id.code_im);
            download_app_btn = (Button) contentView.findViewById(R.id.download_app_btn);
            scan_code_hare_btn = (Button) contentView.findViewById(R.id.scan_code_hare_btn);
            title_tv = (TextView) contentView.findViewById(R.id.title_tv);
            // Both buttons route to this activity's onClick, which tells them apart by id.
            download_app_btn.setOnClickListener(this);
            scan_code_hare_btn.setOnClickListener(this);

            setDownloadCode();


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("---------?");
        // Only the bitmap this instance decoded is recycled; the static field is cleared only
        // if another instance has not replaced it.
        newCode1.recycle();
        if (newCode == newCode1) newCode = null;


    }

    public void dismiss(View view) {
        // Does nothing before the popup exists or while it is hidden.
        if (mPopupWindow != null && mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }

}

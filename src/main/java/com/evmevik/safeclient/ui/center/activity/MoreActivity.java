/*
 * Runs the settings screen. It opens web pages, feedback, invitation, agreement and price screens,
 * toggles a voice prompt preference, asks the server for updates, opens the store listing and logs
 * the user out. initView finds the views and restores the voice switch from the "is_yuying"
 * preference. initListener routes most rows to onClick, which branches on the view id and either
 * starts an Intent at the end or acts in place. The update check sends the installed versionCode
 * through UserApi, and Check_CallBack parses the reply and either passes the APK path to
 * UpdateManager or shows a message dialog.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evmevik.dada.views.activities.RecomndActivity;
import com.evmevik.dada.views.widget.AppAlertDialog;
import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.util.ActivityStackUtil;
import com.evmevik.frame.view.slidingbutton.SlidingButton;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.CheckBean;
import com.evmevik.safeclient.ui.center.activity.more.FeedbackActivity;
import com.evmevik.safeclient.ui.center.activity.more.ServiceAgreementActivity;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.ui.coming.LoginActivity;
import com.evmevik.safeclient.ui.coming.model.UserModel;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.OtherUtil;
import com.evmevik.safeclient.util.SharedPreferencesUtil;
import com.evmevik.safeclient.util.UpdateHandler;
import com.evmevik.safeclient.util.UpdateManager;

public class MoreActivity extends BaseActivity {

    private static final String TAG = "MoreActivity";
    private PopupWindow mPopupWindow;
    private TextView version_code_tv;
    private LinearLayout more_privacyAgreement, more_InviteFriends, more_designatedaDriver, more_voicePrompt, more_history;
    private TextView more_feedback, more_tariff, more_price;
    /**
     * Built with this activity; onDestroy clears its queue, so it is not meant to outlive the
     * screen.
     */
    private UpdateHandler updateHandler = new UpdateHandler(this);
    private Context mContext;

    private TextView more_serviceAgreement;
    private TextView more_aboutADJ;
    private ImageView voice_on;
    private Button more_exit;
    private UserApi userApi;
    private TextView version_code;
    /**
     * Holds the versionCode sent by the latest checkAgentUpdate call and is reassigned on every
     * check.
     */
    private int version;
    private LinearLayout more_tuijieren;
    private TextView score_tv;


    /**
     * The latest parsed update-check reply, overwritten on every successful response and read only
     * inside onSuccess.
     */
    private CheckBean checkBean;
    private ActivityStackUtil activityStackUtil;
    private AppAlertDialog dialog;
    private TextView the_driver_tv;
    private TextView become_franchisee_tv;
    /**
     * The voice prompt switch, whose checked state is stored under "is_yuying" and mirrored by the
     * voice_on icon.
     */
    private SlidingButton imageView;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        mContext = this;
        initTitle();
        activityStackUtil = ActivityStackUtil.getInstance();
        more_feedback = (TextView) findViewById(R.id.more_feedback);
        more_tariff = (TextView) findViewById(R.id.more_tariff);
        the_driver_tv = (TextView) findViewById(R.id.the_driver_tv);
        become_franchisee_tv = (TextView) findViewById(R.id.become_franchisee_tv);
        more_serviceAgreement = (TextView) findViewById(R.id.more_serviceAgreement);
        version_code_tv = (TextView) findViewById(R.id.version_code_tv);
        more_privacyAgreement = (LinearLayout) findViewById(R.id.more_privacyAgreement);
        more_InviteFriends = (LinearLayout) findViewById(R.id.more_InviteFriends);
        more_designatedaDriver = (LinearLayout) findViewById(R.id.more_designatedaDriver);
        more_aboutADJ = (TextView) findViewById(R.id.more_aboutADJ);
        more_voicePrompt = (LinearLayout) findViewById(R.id.more_voicePrompt);
        more_tuijieren = (LinearLayout) findViewById(R.id.more_tuijieren);
        more_exit = (Button) findViewById(R.id.more_exit);
        voice_on = (ImageView) findViewById(R.id.voice_on);
        version_code = (TextView) findViewById(R.id.version_code);
        // score_tv, more_price and more_history get their listeners here rather than in
        // initListener; all of them still land in onClick.
        score_tv = findViewById(R.id.score_tv);
        score_tv.setOnClickListener(this);
        // getVersion returns an empty string if the package lookup fails, so this label is then
        // blank.
        version_code.setText(getVersion());
        // The switch is looked up inside the voice prompt row, not in the whole layout.
        imageView = (SlidingButton) more_voicePrompt.findViewById(R.id.iamgeview_voicePrompt);
        more_price = (TextView) findViewById(R.id.more_price);
        more_history = (LinearLayout) findViewById(R.id.more_history);
        more_price.setOnClickListener(this);
        more_history.setOnClickListener(this);
        imageView.setImageResource(R.drawable.btn_bottom, R.drawable.btn_frame, R.drawable.btn_mask, R.drawable.btn_unpressed, R.drawable.btn_pressed);
        // A missing "is_yuying" entry counts as true, so voice prompts start enabled on a fresh
        // install. The icon is then set from the switch so both agree before any listener exists.
        imageView.setChecked(SharedPreferencesUtil.getBoolean(this, "is_yuying", true));
        voice_on.setImageResource(imageView.isChecked() ? R.drawable.voice_on : R.drawable.voice_off);
    }

    private void initTitle() {
        setTitle("设置", null, "", true, true, false);
    }

    @Override
    public void initListener() {
        // Each reported state change writes the new value to "is_yuying" and swaps the icon, so
        // the stored preference follows the switch.
        imageView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {

                    SharedPreferencesUtil.saveBoolean(MoreActivity.this, "is_yuying", true
                    );
                    voice_on.setImageResource(R.drawable.voice_on);

                } else {

                    SharedPreferencesUtil.saveBoolean(MoreActivity.this, "is_yuying", false
                    );
                    voice_on.setImageResource(R.drawable.voice_off);
                }

            }
        });
        // This label gets versionName through OtherUtil, separately from version_code, which
        // initView fills.
        version_code_tv.setText(OtherUtil.getAppPackageInfo(this).versionName);
        // All these rows share onClick, which tells them apart by view id. The fields must already
        // be set by initView, or these calls throw NullPointerException.
        more_feedback.setOnClickListener(this);
        more_tariff.setOnClickListener(this);
        more_serviceAgreement.setOnClickListener(this);
        more_privacyAgreement.setOnClickListener(this);
        more_InviteFriends.setOnClickListener(this);
        more_designatedaDriver.setOnClickListener(this);
        more_aboutADJ.setOnClickListener(this);
        more_voicePrompt.setOnClickListener(this);
        more_exit.setOnClickListener(this);
        more_tuijieren.setOnClickListener(this);
        the_driver_tv.setOnClickListener(this);
        become_franchisee_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Stays null for actions handled in place (exit, voice toggle, update check, back, store
        // rating); only a non-null intent is started after the switch.
        Intent intent = null;
        switch (view.getId()) {
            // 分享app
            case R.id.more_InviteFriends:
                intent = new Intent(this, InviteFriendsAcctivity.class);
                break;
            // 关于我们
            case R.id.more_aboutADJ:
                // Every web page row reuses WebViewActivity, passing the heading as "title" and
                // the UrlConfig address as "url".
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", UrlConfig.about_us);
                break;
            // 代驾险种
            case R.id.more_designatedaDriver:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "代驾险");
                intent.putExtra("url", UrlConfig.about_replace_drive_insurance);
                break;
            // 用户反馈
            case R.id.more_feedback:
                intent = new Intent(this, FeedbackActivity.class);
                break;
            // 隐私协议
            case R.id.more_privacyAgreement:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "代驾服务协议");
                intent.putExtra("url", UrlConfig.secret_service_agreement);
                break;
            // 服务协议
            case R.id.more_serviceAgreement:
                intent = new Intent(this, ServiceAgreementActivity.class);
                break;
            // 退出
            case R.id.more_exit:
                // Nothing is cleared here; logout happens only inside the dialog callback.
                showDialog("确定退出吗？");
                break;
            case R.id.more_voicePrompt:
                // Flips the switch and the voice_on icon together. The check-change listener also
                // keeps the icon in step with the switch.
                if (imageView.isChecked()) {
                    imageView.setChecked(false);
                    voice_on.setImageResource(R.drawable.voice_off);
                } else {
                    imageView.setChecked(true);
                    voice_on.setImageResource(R.drawable.voice_on);
                }
                break;

            case R.id.more_tariff:
                // Sends the request asynchronously; the result arrives later in Check_CallBack.
                checkAgentUpdate();
                break;
            case R.id.more_tuijieren:
                intent = new Intent(this, RecomndActivity.class);
                break;


            case R.id.more_price: // 代驾价格
                // Logged-out users go to LoginActivity instead of the price list. Logged-in users
                // get PriceListActivity with the "value" extra set to 5.
                if (!app.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);

                } else {
                    intent = new Intent(this, PriceListActivity.class);
                    intent.putExtra("value", 5);
                }
                break;
            case R.id.back_text:
                finish();
                break;
            case R.id.back_btn1:
                finish();
                break;
            case R.id.score_tv:
                // Opens this app's own package in a store, falling back to a browser page if no
                // store handles it.
                openApplicationMarket("com.evmevik.safeclient");
                break;

            case R.id.the_driver_tv:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "司机招募");
                intent.putExtra("url", UrlConfig.about_replace_drive_sijibm);
                break;
            case R.id.become_franchisee_tv:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "加盟商招募");
                intent.putExtra("url", UrlConfig.about_replace_drive_adjinsmobile19);
                break;

        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    private void showDialog(String msg) {

        DialogUtil.create(this, "温馨提示", msg, "取消", "确定", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only which == 1 logs out; any other value leaves the session as it was. The
                // steps run in order: open activities are popped, then the saved user is cleared
                // and the id and token are set to empty, and only then is HomeMapActivity started.
                if (which == 1) {
                    activityStackUtil.popAllActivity();
                    app.saveUser(null);
                    UserModel.INSTANCE.saveUserId("");
                    UserModel.INSTANCE.saveToken("");
                    startActivity(new Intent(MoreActivity.this, HomeMapActivity.class));
                }
            }
        });
    }

    private void checkAgentUpdate() {
        // Example: an installed versionCode of 23 is sent as the string "23", together with the
        // push registration ID and the user id.
        version = OtherUtil.getAppPackageInfo(this).versionCode;
        ADJLogUtil.debugE("update", JPushInterface.getRegistrationID(this));
        UserApi.check_update(app.getHttpUtil(), version + "", JPushInterface.getRegistrationID(this), app.getUserId_2(), new Check_CallBack());
    }


    /**
     * 检查版本信息
     */
    class Check_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG, "onStart");
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // Any transport failure shows the same fixed network-error dialog; no retry is made.
            showDialogForMe(MoreActivity.this, "网络连接失败");
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            // The progress dialog is closed first, before any result dialog below.
            dissmissProgressDialog();
            ADJLogUtil.debugE(TAG, "Check_CallBack = " + content);
            if (content == null) {
                showDialogForMe(MoreActivity.this, "数据异常");
                return;
            }
            if (content != null && content.startsWith("\uFEFF")) {
                for (; content.startsWith("\uFEFF"); ) {
                    content = content.substring(1);
                }
            }
            try {
                // A reply that can't be parsed, or whose data or update is missing so a getter
                // returns null, throws into the catch below and shows the parse-error dialog.
                checkBean = (CheckBean) JsonUtil.getMode(content, CheckBean.class);
                int code = checkBean.getCode();
                // Three outcomes: 1000 with update "1" passes the APK path to UpdateManager, 1000
                // with any other value reports the app as current, and -1 shows the server's
                // message. Any other code shows nothing.
                if (code == 1000) {
                    if (checkBean.getData().getUpdate().equals("1")) {
                        // The empty Handler and the flag 1 are passed to UpdateManager as they
                        // are. The + "" turns a null apk path into the text "null".
                        new UpdateManager(MoreActivity.this, new Handler() {

                        }, 1).checkUpdateInfo(checkBean.getData().getApk_path() + "");
                    } else {
                        showDialogForMe(MoreActivity.this, "当前为最新版本");
                    }
                } else if (code == -1) {
                    showDialogForMe(MoreActivity.this, checkBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showDialogForMe(MoreActivity.this, "解析数据错误");
            }
        }

        @Override
        public void onFinish() {
            ADJLogUtil.debugD(TAG, "onFinish");
        }
    }

    public void dismiss(View parent) {
        // Does nothing when no popup exists or when it is already hidden.
        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    public String getVersion() {
        PackageManager pm = getPackageManager();

        try {
            // Flag 0 asks only for basic package info. A failed lookup falls to the catch and
            // returns an empty string.
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            String appVersion = info.versionName; // 版本名
            Log.d(TAG, "appVersion=" + appVersion);

            // The + "" returns a null versionName as the text "null".
            return appVersion + "";
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getAppVersion:" + e.getCause());

            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on updateHandler, so none
        // reaches this activity after destruction.
        updateHandler.removeCallbacksAndMessages(null);
    }


    // 由系统处理打开应用商店
    private void openApplicationMarket(String packageName) {
        try {
            String str = "market://details?id=" + packageName;
            // Viewing a market details URI with ACTION_VIEW lets the system choose any installed
            // store app.
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            // With no store installed, startActivity throws ActivityNotFoundException. The catch
            // turns that into a notice plus a fixed web page opened in the browser.
            startActivity(localIntent);
        } catch (Exception e) {
            // 打开应用商店失败 可能是没有手机没有安装应用市场
            e.printStackTrace();
            // 调用系统浏览器进入商城
            showDialogForMe(this, "打开应用商店失败");
            String url = "http://app.mi.com/detail/163525?ref=search";
            openLinkBySystem(url);
        }
    }

    // 用系统浏览器来打开网页
    private void openLinkBySystem(String url) {
        // Hands the URL to whichever app handles ACTION_VIEW for it, normally the browser.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


}

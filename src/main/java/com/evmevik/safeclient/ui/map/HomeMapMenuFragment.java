/*
 * Builds the sliding side menu shown over the home map: it inflates a data-bound layout, fills in
 * the user's name, phone and membership badge from the application object, and starts an
 * auto-playing image banner. onCreateView runs initData before initView, because initData sets the
 * application reference and the banner image list that initView reads. refreshData then requests
 * VIP status asynchronously, and its callback later shows or hides the VIP entry and the banner.
 * Menu taps arrive through EventListener and mostly go through behavior, which sends a logged-out
 * user to the login screen instead of the chosen screen.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.evmevik.dada.views.activities.MyCodeActivity;
import com.evmevik.frame.constant.AbConstants;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ActivityStackUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.databinding.MenuSlidingFragmentBinding;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.ui.center.activity.ActivityDetailsListActivity;
import com.evmevik.safeclient.ui.center.activity.InviteFriendsActivity;
import com.evmevik.safeclient.ui.center.activity.MoreActivity;
import com.evmevik.safeclient.ui.center.activity.MyOrderListActivity;
import com.evmevik.safeclient.ui.center.activity.MyVipActivity;
import com.evmevik.safeclient.ui.center.activity.MydataActivity;
import com.evmevik.safeclient.ui.center.activity.PriceListActivity;
import com.evmevik.safeclient.ui.center.activity.RechargeCardActivity;
import com.evmevik.safeclient.ui.center.activity.more.FeedbackActivity;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.BecomeVipActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.WalletActivity;
import com.evmevik.safeclient.ui.center.activity.order.OrderListActivity;
import com.evmevik.safeclient.ui.coming.LoginActivity;
import com.evmevik.safeclient.ui.coupon.CouponActivity;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.OtherUtil;
import com.evmevik.safeclient.util.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class HomeMapMenuFragment extends Fragment implements OnBannerListener {

    /**
     * MYDATA and VIP are sent by the menu handlers as the "value" extra through behavior.
     */
    private static final int BALANCE = 0x11;
    private static final int INTEGRAL = 0x12;
    private static final int DISCOUNT = 0x13;
    private static final int MYDATA = 0x14;
    private static final int VIP = 0x15;
    private AdjApplication app;
    private TextView activity_detail;
    /**
     * Set from outside through setActivity_id and forwarded as an extra when the invite screen is
     * opened.
     */
    private String activity_id;
    private String vip;

    @Override
    public void OnBannerClick(int position) {
    }

    /**
     * Lets the banner load each item through Glide, centre-cropped to fill the view; the items
     * here are drawable resource ids from list_path. getActivity() must be non-null, so loading
     * relies on the fragment being attached.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(getActivity())
                    .load(path)
                    .centerCrop()
                    .into(imageView);
        }
    }

    private ActivityStackUtil activityStackUtil;
    private String TAG = "HomeMapMenuFragment";

    /**
     * Typed as Object so boxed drawable resource ids can be handed to the banner; it is filled in
     * initData and passed to the banner in initView.
     */
    private ArrayList<Object> list_path;
    private MenuSlidingFragmentBinding mBinding;
    private TextView vip_member_center_tv, my_2code;
    /**
     * Stays null until a VIP response arrives with non-empty data, and myVip ignores taps while it
     * is null.
     */
    private String open_vip;
    private String first_coupon_money;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so container is not used here; the fragment framework attaches
        // the returned root.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.menu_sliding_fragment, null, false);
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        activityStackUtil = ActivityStackUtil.getInstance();
        // initData must run first: it sets app, which refreshData and initView dereference, and it
        // creates list_path, which initView gives to the banner.
        initData();
        refreshData();
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        //设置banner样式
        mBinding.banner.setBannerStyle(0);
        //设置图片加载器
        mBinding.banner.setImageLoader(new MyLoader());
        mBinding.banner.setBannerAnimation(Transformer.Default);
        mBinding.banner.setDelayTime(3000);
        mBinding.banner.isAutoPlay(true);
        mBinding.banner.setIndicatorGravity(6);
        //设置图片集合
        mBinding.banner
                .setImages(list_path)
                .setOnBannerListener(this)
                .start();
        // Exactly one of the two order-history entries is made visible, depending on app.isRule();
        // newhistoryOrder and historyOrder open different order lists.
        if (app.isRule()) {
            KotlinSupportKt.setVisible(mBinding.newHistoryOrder);
        } else {
            KotlinSupportKt.setVisible(mBinding.historyOrder);
        }

    }

    /**
     * Reuses the stored coupon amount, so a call without an amount keeps the value from an earlier
     * two-argument call.
     */
    public void setActivity_id(String activity_id) {
        setActivity_id(activity_id, first_coupon_money);
    }

    public void setActivity_id(String activity_id, String first_coupon_money) {
        this.activity_id = activity_id;
        this.first_coupon_money = first_coupon_money;
        // The values are stored even before the view exists, but the invite entry is only made
        // visible when the binding already exists and the id is non-empty (null counts as empty).
        if (mBinding != null && (!TextUtils.isEmpty(activity_id))) {
            mBinding.inviteTv.setVisibility(View.VISIBLE);
            LogUtil.loge("123", "mBinding==" + this.activity_id);
        }
    }

    private void initData() {
        list_path = new ArrayList<>();
        app = AdjApplication.adjApplication;
        // Layout click handlers are bound to the methods of EventListener.
        mBinding.setEventListener(new EventListener());
        String userUser_name = app.getUserUser_name();
        String userPhone = app.getUserPhone();
        String userUser_money = app.getUserUser_money();
        String userUsed_credits = app.getUserUsed_credits();
        String userCoupon_num = app.getUserCoupon_num();
        boolean login = app.getLogin();
        // The phone row is shown only when getLogin() is true, and removed from layout otherwise.
        int isSeen = login ? View.VISIBLE : View.GONE;
        mBinding.phone.setVisibility(isSeen);

        activity_detail = (TextView) mBinding.getRoot().findViewById(R.id.activity_detail);
        vip_member_center_tv = (TextView) mBinding.getRoot().findViewById(R.id.vip_member_center_tv);
        ImageView mImageView = mBinding.getRoot().findViewById(R.id.grade);

        // TextUtils.isEmpty also catches null, so setText always gets a string, at worst "".
        if (app.isLogin()) {
            mBinding.name.setText(TextUtils.isEmpty(userUser_name) ? "" : userUser_name);
            mBinding.phone.setText(TextUtils.isEmpty(userPhone) ? "" : userPhone);
        } else {
            // The logged-out state shows a fixed label in place of the name and hides the badge.
            mBinding.name.setText("未登录");
            mImageView.setVisibility(View.GONE);
        }
        // The badge is chosen by an exact match of the level name against five names, each mapped
        // to its own drawable. If the name is null or matches none of them, the image view is
        // still made visible but keeps the image the layout gives it.
        final String lever_name = app.getUser_2().getLever_name();
        if (app.isLogin()) {
            mImageView.setVisibility(View.VISIBLE);
            if (TextUtils.equals(lever_name, "钻石会员")) {
                mImageView.setImageResource(R.drawable.diamond_user);
            } else if (TextUtils.equals(lever_name, "铂金会员")) {
                mImageView.setImageResource(R.drawable.platinum_user);
            } else if (TextUtils.equals(lever_name, "金牌会员")) {
                mImageView.setImageResource(R.drawable.gold_user);
            } else if (TextUtils.equals(lever_name, "银牌会员")) {
                mImageView.setImageResource(R.drawable.silver_user);
            } else if (TextUtils.equals(lever_name, "铜牌会员")) {
                mImageView.setImageResource(R.drawable.copper_user);
            }
        }

        //vip开通状态
        vip = SharedPreferencesUtil.getStr(app, "open_vip", "");
        //当vip状态为1时显示
        if (TextUtils.equals(vip, "1")) {
            list_path.add(R.drawable.vip);
        }
        // This add runs unconditionally, so the banner always has at least one image.
        list_path.add(R.drawable.vip);
        activity_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through behavior, so a logged-out user is sent to the login screen instead.
                behavior(1, ActivityDetailsListActivity.class);
            }
        });
        mBinding.inviteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Logged-out users go to login without the activity stack being cleared; only the
                // invite path attaches activity_id and first_coupon_money.
                if (!app.isLogin()) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {

                    intent = new Intent(getActivity(), InviteFriendsActivity.class);
                    intent.putExtra("activity_id", activity_id);
                    intent.putExtra("first_coupon_money", first_coupon_money);
                }
                startActivity(intent);
            }
        });

    }

    /**
     * Builds two-line styled text with the value on top and the key below it, small and grey; for
     * example value "12" and key "Coupons" give "12<font
     * color=\"#AAAAAA\"><br><small>Coupons</small></font>".
     */
    private Spanned setInfoText(String value, String key) {
        return Html.fromHtml(value + "<font color=\"#AAAAAA\"><br><small>" + key + "</small></font>");
    }

    /**
     * Opens class_ with the "value" extra. When getLogin() is false and value is not 6, it opens
     * the login screen instead and clears the activity stack; the extra is put on whichever intent
     * is used. For example, feedback passes 6 and so reaches FeedbackActivity even when logged
     * out, while priceTable passes 5 and is redirected to login.
     */
    private void behavior(int value, Class class_) {
        Intent intent = new Intent(getActivity(), class_);
        if (!app.getLogin() && value != 6) {
            intent = new Intent(getActivity(), LoginActivity.class);
            activityStackUtil.popAllActivity();
        }
        intent.putExtra("value", value);
        startActivity(intent);
    }

    /**
     * Click targets named by the data-binding layout; each receives the clicked view, which none
     * of them read.
     */
    public class EventListener {
        public void personalInfo(View view) {
            behavior(MYDATA, MydataActivity.class);
        }

        public void money(View view) {
        }

        public void callPhone(View view) {
            // The number is dialled only when the dialog listener receives which equal to 1; any
            // other value closes the dialog without calling.
            DialogUtil.create(getContext(), "温馨提示", "确定拨打客服电话？", "取消", "确定", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 1) {
                        OtherUtil.call(getActivity(), AbConstants.CustomerServicePhone);
                    }
                }
            });
        }
        public void myVip(View view) {
            // A tap is ignored until the VIP response has set open_vip. A value of "1" goes
            // through behavior with VIP; any other value opens BecomeVipActivity directly, without
            // a login check.
            if (open_vip != null) {
                if (open_vip.equals("1")) {
                    behavior(VIP, MyVipActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), BecomeVipActivity.class);
                    startActivity(intent);
                }
            }
        }

        public void voucherRecharge(View view) {
            behavior(0, CouponActivity.class);
        }

        public void cardRecharge(View view) {
            behavior(1, RechargeCardActivity.class);
        }

        public void moneyRecharge(View view) {
            behavior(1, WalletActivity.class);
        }
        public void codeShow(View view) {
            // Opens the web screen with a fixed title and URL, and skips the login check.
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", "加盟商招募");
            intent.putExtra("url", UrlConfig.about_replace_drive_adjinsmobile19);
            startActivity(intent);
        }

        public void newhistoryOrder(View view) {
            behavior(2, OrderListActivity.class);
        }

        public void historyOrder(View view) {
            behavior(2, MyOrderListActivity.class);
        }

        public void invoicing(View view) {
            behavior(2, MyCodeActivity.class);
        }

        public void priceTable(View view) {
            behavior(5, PriceListActivity.class);
        }

        public void feedback(View view) {
            behavior(6, FeedbackActivity.class);
        }

        public void more(View view) {
            Intent intent = null;
            // Same redirect as behavior, including clearing the activity stack, but it uses
            // isLogin() rather than getLogin().
            if (!app.isLogin()) {
                intent = new Intent(getActivity(), LoginActivity.class);
                activityStackUtil.popAllActivity();
            } else {
                intent = new Intent(getActivity(), MoreActivity.class);
            }
            startActivity(intent);


        }
    }

    /**
     * Public so the host can ask again later. With no known location, no request is sent and the
     * VIP views keep their current state.
     */
    public void refreshData() {
        if (app.getWholeParamter().getLocation() != null) {
            UserApi.get_user_is_vip(app.getHttpUtil(), app.getWholeParamter().getLocation(), new VipCallBack());
        }
    }

    /**
     * Receives the VIP status response. onStart and onFailure only defer to the base handler, so a
     * failed request leaves the views unchanged.
     */
    private class VipCallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable error, String message) {
            super.onFailure(error, message);
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge(TAG, "VipCallBack" + content);
            // On a successful code with non-empty data, open_vip is stored and the VIP entry is
            // shown; on success with empty data nothing changes. Any other code hides both the VIP
            // entry and the banner. The callback touches views, so it assumes the fragment's view
            // still exists when the response arrives.
            if (KotlinSupportKt.codeBooleanKt(content)) {
                String data = JsonUtil.getValue(content, "data");
                if (!TextUtils.isEmpty(data)) {
                    open_vip = JsonUtil.getValue(data, "open_vip");
                    vip_member_center_tv.setVisibility(View.VISIBLE);
                }
            } else {
                vip_member_center_tv.setVisibility(View.GONE);
                mBinding.banner.setVisibility(View.GONE);
            }
        }
    }
}

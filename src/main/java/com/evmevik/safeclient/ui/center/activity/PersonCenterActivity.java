/*
 * Shows the signed-in user's personal center: balance, credits, coupon count and a display name,
 * above a nine-cell grid of feature shortcuts. Views are looked up and filled from the application
 * object in onCreate and again on each onResume, and a user-change listener on the application
 * keeps the header and grid counters current. Taps on header items and grid cells open the
 * matching screen when logged in; otherwise they open LoginActivity with an int extra "value"
 * naming the target. A bottom popup offers a hotline call, and a rightward fling finishes the
 * activity.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.frame.util.ActivityStackUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.application.ApplicationUserChangerListener;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.adapter.CenterAdapter;
import com.evmevik.safeclient.ui.coming.LoginActivity;
import com.evmevik.safeclient.ui.coupon.CouponActivity;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.OtherUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心
 */
public class PersonCenterActivity extends Activity implements View.OnClickListener {
    private final static String TAG = PersonCenterActivity.class
            .getSimpleName();
    /**
     * Shows the feature grid; its cells come from the parallel names and mTo arrays, so a grid
     * position indexes both.
     */
    private GridView gridView;
    private ImageView center_information, center_back, center_photo,
            edit_Mydata_img;
    private RelativeLayout relative_center_yuer, relative_center_integral,
            relative_center_discountCoupon;
    private TextView center_photonumber, center_money, center_integral,
            center_discountCoupon;
    private FrameLayout framelayout_call;
    private Context context;
    /**
     * Grid labels; index i must line up with mTo[i] and with case i in initGridView.
     */
    private String names[];
    /**
     * Drawable ids for the grid cells, in the same order as names.
     */
    private int mTo[];
    /**
     * Created lazily on the first iniPopuwidow call and reused after that, so its buttons are
     * wired only once.
     */
    private PopupWindow mPopupWindow;
    private Button center_popu_hotlinenumber, center_popu_cancel;
    private TextView text;
    private AdjApplication app;
    private GestureDetector mGestureDetector;
    /**
     * BALANCE, INTEGRAL, DISCOUNT and MYDATA are sent as the "value" extra. At 17 to 20 they fall
     * outside the grid positions 0 to 8 that initGridView sends under the same key, so the
     * receiver can tell the two apart.
     */
    private final int BALANCE = 17;
    private final int INTEGRAL = 18;
    private final int DISCOUNT = 19;
    private final int MYDATA = 20;
    private ActivityStackUtil activityStackUtil;
    private MYGestureListener gestureListener;
    private CenterAdapter centerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personcenter);
        context = this;
        // The detector is built before initDatas and initlistener, because initlistener hands it
        // to MYGestureListener and onTouchEvent forwards to it.
        mGestureDetector = new GestureDetector(context, onGestureListener);// 手势
        // The order matters: initDatas finds the views and reads the app object, initAdapter needs
        // gridView, and initlistener needs every view and the detector to be set.
        initDatas();
        initAdapter();
        initlistener();
    }

    /***
     * 初始化监听事件
     */
    private void initlistener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                initGridView(position, view);
            }
        });
        // The grid gets its own touch listener, built from the same detector as the activity.
        gestureListener = new MYGestureListener(context, mGestureDetector);
        gridView.setOnTouchListener(gestureListener);
        center_information.setOnClickListener(this);
        center_back.setOnClickListener(this);
        relative_center_yuer.setOnClickListener(this);
        relative_center_integral.setOnClickListener(this);
        relative_center_discountCoupon.setOnClickListener(this);
        center_photo.setOnClickListener(this);
        framelayout_call.setOnClickListener(this);
        center_photonumber.setOnClickListener(this);
        edit_Mydata_img.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // The activity registers itself with the shared stack here; onDestroy removes it, so the
        // two calls stay paired.
        activityStackUtil = ActivityStackUtil.getInstance();
        activityStackUtil.pushActivity(this);
        /*************获取控件***************/
        gridView = (GridView) findViewById(R.id.center_gridview);
        center_information = (ImageView) findViewById(R.id.center_information);
        center_back = (ImageView) findViewById(R.id.center_back);
        center_photo = (ImageView) findViewById(R.id.center_photo);
        relative_center_yuer = (RelativeLayout) findViewById(R.id.relative_center_yuer);
        relative_center_integral = (RelativeLayout) findViewById(R.id.relative_center_integral);
        relative_center_discountCoupon = (RelativeLayout) findViewById(R.id.relative_center_discountCoupon);
        center_money = (TextView) findViewById(R.id.center_money);
        center_integral = (TextView) findViewById(R.id.center_integral);
        center_discountCoupon = (TextView) findViewById(R.id.center_discountCoupon);
        center_photonumber = (TextView) findViewById(R.id.center_photonumber);
        edit_Mydata_img = (ImageView) findViewById(R.id.edit_Mydata_img);
        framelayout_call = (FrameLayout) findViewById(R.id.framelayout_call);
		/*************弹出pop控制***************/
        framelayout_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iniPopuwidow(v);
            }
        });
		/*************设置参数***************/
        app = AdjApplication.getAdjClientApplication();
        initParameter();
    }

    /*************设置参数***************/
    private void initParameter() {
        // Logged-out users see "0" for all three counters and no name change, but the change
        // listener is still registered below.
        if (app.isLogin()) {
            // A null or empty user name falls back to the phone number. Otherwise the name gets 先生
            // when sex is "0" and 女士 for any other value.
            if (app.getUserUser_name() == null
                    || app.getUserUser_name().equals("")) {
                center_photonumber.setText(app.getUserPhone());
            } else {
                /*******设置*******/
                if (app.getUserSex().equals("0")) {
                    center_photonumber.setText((app.getUserUser_name() + "先生"));
                } else {
                    center_photonumber.setText((app.getUserUser_name() + "女士"));
                }
            }
            /***********刷新用户数据********/
            app.refreshUserBean(this);

            center_money.setText(app.getUserUser_money());
            center_integral.setText(app.getUserUsed_credits());
            // The coupon count defaults to "0" when null or empty, so the view never shows a
            // blank.
            if (app.getUserCoupon_num() == null
                    || app.getUserCoupon_num().equals("")) {
                center_discountCoupon.setText("0");
            } else {
                center_discountCoupon.setText(app.getUserCoupon_num());
            }
        } else {
            center_money.setText("0");
            center_integral.setText("0");
            center_discountCoupon.setText("0");
        }
		/*************通知-个人信息***************/
        app.setOnUserChangeListener(new ApplicationUserChangerListener() {
            /**
             * 用户数据改变是调用
             *
             * @param data
             *            当前用户信息
             */
            @Override
            public void userDataChange(UserBean data) {
                // Appending through StringBuilder turns the getter result into text whatever its
                // type, so the adapter always receives Strings.
                String current_count = new StringBuilder().append(
                        data.getNo_send_num()).toString();
                String histroy_count = new StringBuilder().append(
                        data.getNo_comment_num()).toString();

                centerAdapter.setCount_current(current_count);
                centerAdapter.setCount_history(histroy_count);
                centerAdapter.notifyDataSetChanged();

                String coupon = new StringBuilder().append(data.getCoupon_num()).toString();
                // Balance, credits and the name line are updated only in the non-empty branch. If
                // AdjStrUtil reports the coupon text as empty, only the coupon view is set to "0"
                // and the other fields keep their previous values.
                if (AdjStrUtil.ifStrEmpty(coupon)) {
                    center_discountCoupon.setText("0");
                } else {
                    center_discountCoupon.setText(data.getCoupon_num());
                    /****设置账户余额******/
                    center_money.setText(data.getUser_money());
                    /****设置个人积分数量******/
                    center_integral.setText(data.getUsed_credits());
                    if (data.getUser_name() == null || data.getUser_name().equals("")) {
                        center_photonumber.setText(data.getPhone());
                    } else {
                        if (data.getSex().equals("0")) {
                            center_photonumber.setText((data.getUser_name() + "先生"));
                        } else {
                            center_photonumber.setText((data.getUser_name() + "女士"));
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置内容
     */
    private void initAdapter() {
        // The positions are fixed. For example, index 7 is the price list, the one cell
        // initGridView opens without login, so reordering here changes that rule.
        names = new String[]{"券充值", "付款", "余额充值", "历史订单", "当前订单", "推荐码",
                "开发票", "价格表", "更多"};

        mTo = new int[]{R.drawable.personcenter_dis, R.drawable.center_payment,
                R.drawable.center_balance_recharge,
                R.drawable.center_history_order,
                R.drawable.center_present_order, R.drawable.center_recommend,
                R.drawable.center_service_phone, R.drawable.center_tariff,
                R.drawable.center_more,};
        centerAdapter = new CenterAdapter(context, names, mTo);
        // The vertical spacing of 40 is in pixels, as GridView.setVerticalSpacing takes it.
        gridView.setAdapter(centerAdapter);
        gridView.setVerticalSpacing(40);
    }

    /*************点击事件***************/
    @Override
    public void onClick(View v) {
        // Only cases that set intent lead to a screen launch below. Toasts, finish and the popup
        // actions leave it null and stop after the switch.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.center_information:
                //消息
                showToast("消息未开通");
                break;
            // The phone-number text, the photo and the edit icon all open the same profile screen.
            case R.id.center_photonumber:
            case R.id.center_photo:
            case R.id.edit_Mydata_img:
                //个人资料
                intent = new Intent(context, MydataActivity.class);
                break;
            case R.id.center_back:
                //返回
                finish();
                break;
            case R.id.relative_center_yuer:
                //余额
                intent = new Intent(context, AccountsDetailActivity.class);
                intent.putExtra("value", BALANCE);
                break;
            case R.id.relative_center_integral:
                //积分
                intent = new Intent(context, AccountsDetailActivity.class);
                intent.putExtra("value", INTEGRAL);
                break;
            case R.id.relative_center_discountCoupon:
                //优惠卷
                intent = new Intent(context, AccountsDetailActivity.class);
                intent.putExtra("value", DISCOUNT);
                break;
            case R.id.framelayout_call:
                //弹出电话
                View vs = View.inflate(context, R.layout.activity_personcenter, null);
                iniPopuwidow(v);
                break;
            case R.id.center_popu_hotlinenumber:
                //热线电话
                OtherUtil.call(context, "4000000000");
                dismiss(v);
                break;
            case R.id.center_popu_cancel:
                //取消按钮
                dismiss(v);
                break;
            default:
                break;
        }
        if (intent != null) {
            // Logged-in users go straight to the prepared intent; anyone else is sent to
            // LoginActivity with the same "value" code, so the target can be resumed after login.
            if (app.isLogin()) {
				/*************特殊情况实现动画***************/
                if (v.getId() == R.id.relative_mydata) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_lide_left,
                            R.anim.activity_open_exit);
                } else {
				/*************一般情况***************/
                    startActivity(intent);
                }
            } else {
				/*************未登录的情况***************/
                Intent intent1 = new Intent(context, LoginActivity.class);
                // Only the rows with account codes add an extra; the profile-view taps reach the
                // default branch and open login without one.
                switch (v.getId()) {
                    case R.id.relative_mydata:
                        intent1.putExtra("value", MYDATA);
                        break;
                    case R.id.center_information:
                        showToast("消息未开通");
                        break;
                    case R.id.relative_center_yuer:
                        intent1.putExtra("value", BALANCE);
                        break;
                    case R.id.relative_center_integral:
                        intent1.putExtra("value", INTEGRAL);
                        break;
                    case R.id.relative_center_discountCoupon:
                        intent1.putExtra("value", DISCOUNT);
                        break;
                    default:
                        break;
                }
				/*************特殊情况实现动画***************/
                if (v.getId() == R.id.relative_mydata) {
                    startActivity(intent1);
                    overridePendingTransition(R.anim.base_lide_left,
                            R.anim.activity_open_exit);
                } else {
                    startActivity(intent1);
                }
            }
        }
    }

    /*************选择事件***************/
    private void initGridView(int position, View view) {
        // Maps a grid position to its screen. Positions outside 0 to 8 leave intent null and do
        // nothing.
        Intent intent = null;
        switch (position) {
            case 0:// 优惠劵
                intent = new Intent(context, CouponActivity.class);
                break;
            case 1:// 付款
                intent = new Intent(context, PaymentActivity.class);
                break;
            case 2:// 余额充值
                intent = new Intent(context, NewBalanceRechargeActivity.class);
                break;
            case 3:// 历史订单
                intent = new Intent(context, HistoryOrderActivity.class);
                break;
            case 4:// 当前订单
                intent = new Intent(context, CurrentOrderActivity.class);
                break;
            case 5:// 推荐码
                intent = new Intent(context, ReferralCodeActivity.class);
                break;
            case 6:// 开发票
                intent = new Intent(context, DebitNoteActivity.class);
                break;
            case 7:// 价格表
                intent = new Intent(context, PriceListActivity.class);
                break;
            case 8:// 更多
                intent = new Intent(context, MoreActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {

            // Position 7 (the price list) is the one grid entry allowed without login. For
            // example, tapping position 3 while logged out opens LoginActivity with value 3
            // instead of the order history.
            if (app.isLogin() || position == 7) {
                startActivity(intent);
            } else {
				/*************未登录时先登录，传入所选位置***************/
                {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    intent1.putExtra("value", position);
                    startActivity(intent1);
                }
            }
        }
    }

    /*************初始化Popup事件***************/
    public void iniPopuwidow(View v) {
        // The null check builds the window and wires its buttons to this activity's onClick only
        // once; later calls just show it again.
        if (mPopupWindow == null) {// 避免重复创建popuwindow
            View popupWindow = LayoutInflater.from(this).inflate(
                    R.layout.popu_hotline, null);
            mPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 总的宽度 ，总的高度
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景
            mPopupWindow.setOutsideTouchable(true);// 设置外部事件可点击的
            mPopupWindow.setFocusable(true);// 设置焦点获取
            mPopupWindow.setAnimationStyle(R.style.AnimBottom);
            mPopupWindow.update();// 更新
            /*************获取控件***************/
            center_popu_hotlinenumber = (Button) popupWindow.findViewById(R.id.center_popu_hotlinenumber);
            center_popu_cancel = (Button) popupWindow.findViewById(R.id.center_popu_cancel);
            center_popu_hotlinenumber.setOnClickListener(this);
            center_popu_cancel.setOnClickListener(this);
        }
        // The popup fills the parent and is anchored at the bottom, with its y offset set to
        // framelayout_call's current height in pixels.
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0,
                framelayout_call.getHeight());// 显示在底部，向上偏移framelayout_call的高度
    }

    public void dismiss(View v) {
        // The isShowing check makes repeated cancel taps, or a call after the window is closed, do
        // nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that initDatas pushed, keeping the shared stack matched to live
        // activities.
        activityStackUtil.popActivity(this);
    }

	/*************手势滑动*****************/
    GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Only mostly horizontal flings count; a drag with more vertical than horizontal
            // travel returns false.
            if (Math.abs(e1.getX() - e2.getX()) < Math.abs(e1.getY()
                    - e2.getY()))
                return false;
            else if (e1.getX() - e2.getX() > 200)
                return false;
            else if (e1.getX() - e2.getX() < -200) {
                finish();
            }
            // Short horizontal flings within 200 px either way still return true, so they are
            // treated as handled without any action.
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }
    };

    public void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // This re-reads the user data each time the screen returns, for instance after login. On
        // first launch it runs right after the call made from onCreate, so initParameter runs
        // twice and registers the user-change listener again each time.
        initParameter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the child views do not consume reach the detector here, which is how a fling on
        // the background can close the activity.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the analytics onResume call so the page session is closed on every pause.
        MobclickAgent.onPause(this);
    }

}

/*
 * Shows one activity's details, loaded by the "activityId" intent extra through
 * ActiveListApi.active_info. DetailsCallBack parses the reply into BaseBean and then, by its
 * template number, into MitigateBean or CouponBean to fill the views. Its parsed data and share
 * link are later read by the WeChat share popup. A claim button and onResume both call get_active,
 * whose callback sets the shared preference "is_if_share_to_activity" to true and shows the server
 * message in a dialog. When that preference is false, onResume repeats the claim request.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.ActiveListApi;
import com.evmevik.safeclient.model.BaseBean;
import com.evmevik.safeclient.model.CouponBean;
import com.evmevik.safeclient.model.MitigateBean;
import com.evmevik.safeclient.share.weixin.ShareToWeixin;
import com.evmevik.safeclient.share.weixin.Util;
import com.evmevik.safeclient.share.weixin.WxConstants;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.ui.map.adapter.ActivityDetailsAdapter;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.PhoneUtil;
import com.evmevik.safeclient.util.SharedPreferencesUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.util.List;

public class ActivityDetailsActivity extends BaseActivity {


    private TextView activityName;
    private TextView activity_mone;
    private TextView activityAddressTv;
    private TextView activityTimeTv;
    /**
     * Coupon list adapter, filled by setNewData for templates 2, 3 and 4 only.
     */
    private ActivityDetailsAdapter adapter;
    private RecyclerView recyclerview;
    private Intent intent;
    /**
     * Read once from the intent and reused by get_active and the mini-program path. It stays null
     * when the extra is missing.
     */
    private String activityId;
    private TextView ordermethod;
    private TextView address_tv;
    private TextView details_tv;
    private RelativeLayout coupon_rl;
    private RelativeLayout mitigate_rl;
    private TextView ordermethod_tv;
    private TextView activity_num;
    private TextView money_tv;
    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_details;
    }
    private PopupWindow mPopupWindow; //微信好友朋友圈分享
    private TextView activity_time_tw;//底部时间，虚框
    /**
     * Computed once in initViews and checked by both share listeners before any share is built.
     */
    private Boolean isWxAppInstalled;
    private LinearLayout friend_cricle_l;//朋友圈
    private LinearLayout we_chat_l;//微信好友
    /**
     * Written only by the moments share listener. The chat share decodes its own local bitmap.
     */
    private Bitmap bitmap; //分享的时候图片
    /**
     * Set only when a template 2 or 3 response arrives, so until then it is null.
     */
    private String link; //分享的链接地址
    private ShareToWeixin shareToWeixin;//微信分享
    /**
     * Whole detail response, assigned before any template branch. Both share listeners dereference
     * it for the activity name.
     */
    private BaseBean data;

    @Override
    protected void initView() {
        setTitle("活动详情",null,"返回",true,true,false);
        shareToWeixin = new ShareToWeixin(this, WxConstants.APP_ID);

        // While this flag is true, onResume skips the get_active request. getactiveCallBack writes
        // true as well.
        SharedPreferencesUtil.saveBoolean(this,"is_if_share_to_activity",true);
        // Views must be bound before initDatas starts the request, because the callback writes
        // into them.
        initViews();
        initDatas();

    }


    private Button share_but,onClick_but;

    private void initViews(){
        // Installation is checked once here, so installing WeChat while this screen is open is not
        // noticed.
        isWxAppInstalled = PhoneUtil.isWxAppInstalled(this, "YOUR_WX_APP_ID");


        activityName=findViewById(R.id.activity_name);
        activity_mone=findViewById(R.id.activity_mone);
        activityAddressTv= findViewById(R.id.activity_address_tv);
        ordermethod = findViewById(R.id.ordermethod);
        address_tv = findViewById(R.id.address_tv);
        ordermethod_tv = findViewById(R.id.ordermethod_tv);
        money_tv = findViewById(R.id.money_tv);
        activity_num = findViewById(R.id.activity_num);
        details_tv = findViewById(R.id.details_tv);

        activityTimeTv = findViewById(R.id.activity_time_tv);
        activity_time_tw = findViewById(R.id.activity_time_tw);
        share_but  = findViewById(R.id.share_but);
        onClick_but  = findViewById(R.id.onClick_but);
        recyclerview = findViewById(R.id.recyclerview);
        coupon_rl = findViewById(R.id.coupon_rl);
        mitigate_rl = findViewById(R.id.mitigate_rl);

        adapter=new ActivityDetailsAdapter(R.layout.item_activity_details_view);

        LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);     //加载更多的视图是否只显示在充满一页的情况下
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Registers the row layout id so the adapter reports child-click events for it.
        adapter.addChildClickViewIds(R.id.activity_detail_Rl);
    }
    private void initDatas() {
        intent=getIntent();
        shareToWeixin = new ShareToWeixin(this, WxConstants.APP_ID);

        // Without the extra, no request is sent and the screen keeps its layout defaults.
        if (intent.getStringExtra("activityId")!=null){
            activityId=intent.getStringExtra("activityId");
            ADJLogUtil.debugE(TAG,activityId);
            LoadData(activityId);
        }

    }

    private void LoadData(String activityId) {
        // The phone number comes from the inherited loginBean and is sent along with the activity
        // id.
        ActiveListApi.active_info(app.getHttpUtil(),activityId,loginBean.getPhone(), new DetailsCallBack());
    }

    @Override
    public void initListener() {
        share_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the popup on first use, then anchors it to the bottom of the window
                // through share_but.
                sePopWindow();
                mPopupWindow.showAtLocation(share_but,Gravity.BOTTOM,0,0);

            }
        });
        onClick_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claim request. Its reply is handled by getactiveCallBack, not by
                // DetailsCallBack.
                ActiveListApi.get_active(app.getHttpUtil(),loginBean.getPhone(),activityId, new getactiveCallBack());
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing popup from outliving the destroyed window. Nulling
        // it lets sePopWindow rebuild it if called again.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }

    }

    private void sePopWindow() {
        // Lazy build: the popup, its views and listeners are created once, and later calls reuse
        // them.
        if (null == mPopupWindow) {
            //寻找到对应得布局文件，为了获取PopWindow中的控件的实例 ，对控件的属性进行相应的设置
            View layoutView = LayoutInflater.from(this).inflate(R.layout.popup_share_activity, null);
            mPopupWindow = new PopupWindow(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(true);//设置为TRUE，则popwindow显示的时候，点击其它地方，popwindow就会消失
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());//这里设置背景为空，可以去除遮罩层
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.AnimBottom);//底部出现，从底部退出
            mPopupWindow.update();

            friend_cricle_l = layoutView.findViewById(R.id.friend_cricle_l);
            we_chat_l = layoutView.findViewById(R.id.we_chat_l);
            // A view keeps a single click listener, so these are overwritten by the anonymous
            // listeners assigned below.
            friend_cricle_l.setOnClickListener(this);
            we_chat_l.setOnClickListener(this);
            friend_cricle_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //如果没有安装微信，则给予提示
                    if (!isWxAppInstalled) {

                        showDialogForMe(ActivityDetailsActivity.this, "您没有安装微信，请安装后再分享");
                        return;
                    }
                    //分享时的图片
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wx_share_logo);
                    //分享的地址
                    String url = link;
                    //标题

                    String title = "邀您参加活动 “" + data.getData().getActivity_name() + "”，赶快参与，分享领取优惠券";
                    // Title and content both use the activity name from data. The url comes from
                    // link, set only by template 2 or 3 responses.
                    String content = data.getData().getActivity_name();
                    // Sends the link, title, description and bitmap through the static
                    // share_webpage helper.
                    ShareToWeixin.share_webpage(true, url, title, content,bitmap);


                }
            });

            we_chat_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isWxAppInstalled) {
                        showDialogForMe(ActivityDetailsActivity.this, "您没有安装微信，请安装后再分享");
                        return;
                    }
                    // Local bitmap that shadows the field, decoded fresh on each tap because it is
                    // recycled below.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.activity_share_bg, null);

                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = "http://www.qq.com";
                    miniProgramObj.miniprogramType = 0;
                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";//小程序原始id
                    // The activity id is appended as the id query value; for example, activityId
                    // "42" gives pages/user/actives/shareDetail?id=42.
                    miniProgramObj.path = "pages/user/actives/shareDetail?id="+activityId;  //小程序页面路径
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

                    msg.title = "邀您参加活动 “" + data.getData().getActivity_name() + "”，赶快参与，分享领取优惠券";
                    msg.description = "邀您参加此次活动，分享领取优惠券，使用优惠券下单代驾更便宜、更实惠";
                    // The thumbnail bytes are produced from the bitmap before recycling. After
                    // this point the bitmap is no longer touched.
                    msg.thumbData = Util.bmpToByteArray(bitmap, 128);
                    bitmap.recycle();
                    SendMessageToWX.Req sendReq = new SendMessageToWX.Req();
                    // The current time in milliseconds tags this request so separate sends carry
                    // distinct transaction strings.
                    sendReq.transaction = String.valueOf( System.currentTimeMillis());
                    sendReq.message = msg;
                    // WXSceneSession targets a chat conversation rather than the moments timeline.
                    sendReq.scene = SendMessageToWX.Req.WXSceneSession;
                    ShareToWeixin.api.sendReq(sendReq);
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads false when the key has never been written.
        boolean IS_IF_SHARE_TO_ACTIVITY = SharedPreferencesUtil.getBoolean(this,"is_if_share_to_activity",false);
        ADJLogUtil.debugE(TAG,"IS_IF_SHARE_TO_ACTIVITY"+IS_IF_SHARE_TO_ACTIVITY);
        // Only a false flag makes the share button visible and re-sends the claim for the current
        // activityId.
        if (!IS_IF_SHARE_TO_ACTIVITY) {
            share_but.setVisibility(View.VISIBLE);
            ActiveListApi.get_active(app.getHttpUtil(),loginBean.getPhone(),activityId, new getactiveCallBack());
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It does nothing when the popup is unbuilt
     * or already hidden.
     */
    public void dismiss(View v) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            //撤销弹出框
            mPopupWindow.dismiss();
        }
    }

    /**
     * Handles the detail reply. On failure it only shows a retry dialog and leaves the views
     * unchanged.
     */
    private class DetailsCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable throwable) {
            showDialogForMe(ActivityDetailsActivity.this,"加载数据失败,请稍候重试");
            super.onFailure(throwable);
        }

        @Override
        public void onSuccess(String s) {
            ADJLogUtil.debugE(TAG,s);

            // Code "1000" means success. Any other code falls to the dialog that finishes the
            // screen.
            if (TextUtils.equals(JsonUtil.getValue(s,"code"),"1000")){
                share_but.setEnabled(true);
                data = JsonUtil.getMode2(s, BaseBean.class);
                // Stops before any view is filled when the data part is null or its string form is
                // empty.
                if (data.getData()==null||TextUtils.isEmpty(""+data.getData())){
                    return;
                }
                // Template 1 parses the same reply as MitigateBean, hides the coupon, list and
                // share views, and shows the rule name, count and target money instead.
                if (data.getData().getTemplate()==1){
                    MitigateBean bean= JsonUtil.getMode2(s,MitigateBean.class);
                    share_but.setVisibility(View.GONE);
                    coupon_rl.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    activity_mone.setVisibility(View.VISIBLE);
                    mitigate_rl.setVisibility(View.VISIBLE);
                    activity_mone.setText(bean.getData().getRule_name());
                    activity_num.setText(""+bean.getData().getRule_num());
                    money_tv.setText(""+bean.getData().getTarget_money());
                }else if (data.getData().getTemplate()==2||data.getData().getTemplate()==3){
                    if (data.getData().getTemplate()==3){
                        share_but.setVisibility(View.GONE);
                        details_tv.setText("恭喜您！\n\n成为本次活动的幸运儿，特赠送您以下优惠券。使用优惠券下单叫代驾更便宜、更实惠，别忘了哦！");
                    }else {
                        details_tv.setText(getResources().getText(R.string.activity_details_txt));
                    }
                    // The same JSON string is parsed a second time into the coupon model to reach
                    // its list and link.
                    CouponBean bean= JsonUtil.getMode2(s,CouponBean.class);
                    List<CouponBean.DataBean.ListBean> beanList = bean.getData().getList();
                     link = bean.getData().getLink();
                    adapter.setNewData(beanList);
                }else if (data.getData().getTemplate()==4){
                    details_tv.setText("尊敬的客户,\n\n诚邀您参加此次活动，点击领取优惠券，使用优惠券下单代驾更便宜、更实惠，别忘了哦！");
                    share_but.setVisibility(View.GONE);
                    onClick_but.setVisibility(View.VISIBLE);
                    CouponBean bean= JsonUtil.getMode2(s,CouponBean.class);
                    List<CouponBean.DataBean.ListBean> beanList = bean.getData().getList();
                    adapter.setNewData(beanList);
                }

                //详情标题
                //详情地址
                address_tv.setText(data.getData().getRegion_name());
                activityName.setText(data.getData().getActivity_name());
                // Keeps the first ten characters of each time, so both strings must be at least
                // that long. The same range goes to both time views.
                activityTimeTv.setText(data.getData().getBegin_time().substring(0,10) + " - "+ data.getData().getEnd_time().substring(0, 10));
                activity_time_tw.setText(data.getData().getBegin_time().substring(0,10) + " - "+ data.getData().getEnd_time().substring(0, 10));
                ordermethod.setText(data.getData().getOtype_list());
                ordermethod_tv.setText(data.getData().getOtype_list());
                activityAddressTv.setText(data.getData().getRegion_name());
            }else {
                // Shows the server message. Pressing the button closes this screen.
                DialogUtil.create(ActivityDetailsActivity.this, "温馨提示", JsonUtil.getValue(s, "message"), "我知道了", null, false, (dialog, which) -> {
                    ActivityDetailsActivity.this.finish();
                });
            }
        }
    }


    /**
     * Handles the claim reply, from either the claim button or onResume.
     */
    private class getactiveCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();;
        }

        @Override
        public void onFailure(Throwable throwable) {
            showDialogForMe(ActivityDetailsActivity.this,"加载数据失败,请稍候重试");
            super.onFailure(throwable);
        }

        @Override
        public void onSuccess(String s) {
            ADJLogUtil.debugE(TAG,s);

            // Written before the code is checked, so any successful HTTP reply stops onResume from
            // repeating the request.
            SharedPreferencesUtil.saveBoolean(ActivityDetailsActivity.this, "is_if_share_to_activity", true);
            final String code = JsonUtil.getValue(s, "code");
            String message = JsonUtil.getValue(s, "message");
            // On success the dialog button opens HomeMapActivity. This screen is not finished, so
            // it stays in the back stack.
            if (TextUtils.equals(code, "1000")) {
                DialogUtil.create(ActivityDetailsActivity.this, "温馨提示", message
                        , "知道了", null, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, final int i) {
                                //跳到首页
                                Intent intent = new Intent(ActivityDetailsActivity.this, HomeMapActivity.class);
                                startActivity(intent);
                            }
                        });
            } else {
                // On other codes the dialog's button has an empty handler, so the user stays on
                // this screen.
                DialogUtil.create(ActivityDetailsActivity.this, "温馨提示", message
                        , "确定", null, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, final int i) {
                            }
                        });
            }



        }
    }
}

/*
 * Shows the invite-reward screen: the total income, a paged list of income records, and buttons
 * that share an invite to WeChat, open a face-to-face invite, show the rules page or open the
 * reward record. onCreate binds the views, then wires the buttons, builds the list adapter,
 * fetches the current page and hooks up load-more and pull-to-refresh, in that order. Each fetch
 * goes through UserApi using the shared page counter. IncomeCallBack fills or extends the adapter,
 * rolls page back on failure, and sets the income flag that decides how the share buttons behave.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.frame.base.AdjActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.InviteFriendsBean;
import com.evmevik.safeclient.share.weixin.ShareToWeixin;
import com.evmevik.safeclient.share.weixin.Util;
import com.evmevik.safeclient.share.weixin.WxConstants;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.PhoneUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class InviteFriendsActivity extends AdjActivity {

    // Views are assigned by InviteFriendsActivity$$ViewBinder
    RelativeLayout backBtn;
    LinearLayout wxFriendLl;
    LinearLayout wxFriendCircleLl;
    LinearLayout faceToFaceLl;
    RelativeLayout ruleDescriptionRl;
    TextView shapeMoneyTv;
    RecyclerView recyclerview;
    RelativeLayout rewardRecordRl;
    SwipeRefreshLayout swipeRefreshList;
    private InviteFriendsListAdapter adapter;
    private AdjApplication app;
    /**
     * Page of the income list to fetch, starting at 1. loadMore raises it, refresh resets it, and
     * failed responses lower it again so that the same page is retried.
     */
    private int page = 1;

    String phone;
    String activity_id;
    private String first_coupon_money;
    /**
     * Share thumbnail decoded on each WeChat-friend tap. shareToMiniWX recycles it after use, and
     * onDestroy recycles any one that is left.
     */
    private Bitmap bitmap;
    private ShareToWeixin shareToWeixin;
    /**
     * Stays false until a successful response carries first_coupon_money above zero. It decides
     * whether the WeChat-friend button sends a mini-program card or shows a poster dialog, and it
     * is passed on to the face-to-face screen and the poster dialogs.
     */
    boolean income = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // Views must be bound before initView and initAdapter touch them, and the adapter must
        // exist before initData's callback or initListener use it.
        ButterKnife.bind(this);
        app = (AdjApplication) getApplication();

        phone = app.getUser_2().getPhone();
        activity_id = getIntent().getStringExtra("activity_id");
        first_coupon_money = getIntent().getStringExtra("first_coupon_money");
        ImmersionBar.with(this).titleBar(R.id.titleView, false).transparentBar().init();
        initView();
        initAdapter();
        initData();
        initListener();
    }

    private void initListener() {
        // Load-more goes through loadMore's one-second delay rather than fetching directly.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        //刷新
        swipeRefreshList.setOnRefreshListener(() -> {
            // Refresh restarts at page 1 and turns load-more off first, so a loadMore runnable
            // still pending finds it disabled and does not bump the page. Clearing the data lets
            // the callback's page-1 branch replace it.
            page = 1;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.setNewData(null);
            refreshData();
        });
    }

    private void loadMore() {
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the fetch when a refresh has disabled load-more during the delay.
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                page++;
                initData();
            }
        }, 1000);

    }

    private void refreshData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // unbind nulls this field in onDestroy, so a runnable that fires after the screen
                // is gone stops here.
                if (swipeRefreshList == null) {
                    return;
                }
                // Load-more is turned back on only after the delay, so it stays off while the
                // cleared list is empty.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeRefreshList.setRefreshing(false);
                initData();

            }
        }, 1000);
    }

    private void initData() {
        // Fetches whatever page currently holds; IncomeCallBack reads the same field to decide
        // whether to replace the rows or append them.
        UserApi.get_user_agent_income_list(app.getHttpUtil(), page, new IncomeCallBack());
    }

    private void initAdapter() {
        adapter = new InviteFriendsListAdapter(R.layout.item_activity_invite);
        // The adapter shows this view while its list is empty, for example right after a refresh
        // clears it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(inflate);
        LinearLayoutManager layout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layout);
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
    }

    private void initView() {
        // shareToMiniWX later sends through the static ShareToWeixin.api rather than through this
        // instance.
        shareToWeixin = new ShareToWeixin(InviteFriendsActivity.this, WxConstants.APP_ID);
        backBtn.setOnClickListener(v -> {
            finish();
        });
        faceToFaceLl.setOnClickListener(v -> {
            Intent intent = new Intent(this, FaceToFaceActivity.class);
            intent.putExtra("activity_id", activity_id);
            // income is passed as it stands at tap time, so it is still false if no successful
            // response has arrived yet.
            intent.putExtra("income", income);
            startActivity(intent);
        });
        wxFriendCircleLl.setOnClickListener(v -> {
            InviteFriendsActivity.this.showProgressDialog();
            // A half-second progress dialog comes before the poster dialog. The final argument
            // true marks the friend-circle variant; the WeChat-friend path passes false.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InviteFriendsActivity.this.removeProgressDialog();
                    DialogUtil.createSavePosterDialog(InviteFriendsActivity.this, phone, activity_id, income, true);
                }
            }, 500);

        });
        ruleDescriptionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InviteFriendsActivity.this, WebViewActivity.class);
                intent.putExtra("title", "规则说明");
                intent.putExtra("url", UrlConfig.GET_USER_AGENT_RULE + "?activity_id=" + activity_id);
                startActivity(intent);
            }
        });
        wxFriendLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without WeChat installed, only an info dialog is shown and nothing is decoded or
                // sent.
                if (!PhoneUtil.isWxAppInstalled(InviteFriendsActivity.this, WxConstants.APP_ID)) {
                    DialogUtil.create(InviteFriendsActivity.this, "温馨提示", "您没有安装微信，请先安装后再分享", "我知道了", null, false, (dialogInterface, i) -> {
                    });
                } else {
                    // Decoded on every tap. The income path hands it to shareToMiniWX, which
                    // recycles it; otherwise it stays in the field.
                    bitmap = BitmapFactory.decodeResource(InviteFriendsActivity.this.getResources(), R.drawable.wx_share_bg, null);
                    if (income) {
                        shareToMiniWX();
                    } else {
                        InviteFriendsActivity.this.showProgressDialog();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InviteFriendsActivity.this.removeProgressDialog();
                                DialogUtil.createSavePosterDialog(InviteFriendsActivity.this, phone, activity_id, income, false);
                            }
                        }, 500);

                    }
                }
            }
        });
        rewardRecordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InviteFriendsActivity.this, RewardRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    public void shareToMiniWX() {
        // The parameters are joined into one string and URL-encoded as a whole, so the
        // mini-program receives them as the single value of scene. For example, id 7 and phone 123
        // give &r=ag&id=7&pe=123&t=1 before encoding.
        String queryPram = "&r=ag&id=" + activity_id + "&pe=" + phone + "&t=1";
        String encode = null;
        try {
            encode = URLEncoder.encode(queryPram, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtil.loge("编码失败");

        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID";     // 小程序原始id
        miniProgramObj.path = "pages/recommend/beinvited/index?scene=" + encode;  // 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参的效果，如：传入 "?foo=bar"。
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "有免费优惠券！快领";                    // 小程序消息title
        msg.description = "小程序消息Desc";               // 小程序消息desc
        // The thumbnail is compressed through Util.bmpToByteArray with 128 as its second argument.
        // The bitmap is recycled straight after, so it must not be used again until the next tap
        // decodes a new one.
        msg.thumbData = Util.bmpToByteArray(bitmap, 128);
        bitmap.recycle();
        bitmap = null;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
        req.message = msg;
        // WXSceneSession sends the card to a chat, which matches this path serving the
        // WeChat-friend button.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ShareToWeixin.api.sendReq(req);
    }

    /**
     * Handles each income-list response against the activity's current page and adapter. On
     * success it replaces or appends rows; on any failure it steps page back and reports
     * loadMoreFail.
     */
    private class IncomeCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge("123", "IncomeCallBack==" + content);
            // codeBooleanKt judges from the raw content whether the server reported success; if it
            // did not, the response is handled like a network failure.
            if (KotlinSupportKt.codeBooleanKt(content)) {
                InviteFriendsBean inviteFriendsBean = null;
                try {
                    inviteFriendsBean = (InviteFriendsBean) JsonUtil.getMode2(content, InviteFriendsBean.class);
                } catch (Exception e) {
                    // Stepping back, but never below 1, makes the next load-more request the same
                    // page again. A failed page 3 leaves page at 2, and loadMore raises it to 3
                    // again.
                    if (page > 1) page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                    CrashReport.postCatchedException(new RuntimeException("推荐有奖列表数据解析失败", e));
                    e.printStackTrace();
                    return;
                }
                // A null view means unbind has run, so a response that arrives after destroy is
                // dropped.
                if (shapeMoneyTv == null) {
                    return;
                }
                String total_income = inviteFriendsBean.getData().getTotal_income();
                // income is recomputed on every successful response. With first_coupon_money "5"
                // it becomes true, with "0" it becomes false, and with no extra it keeps its
                // previous value.
                if (first_coupon_money != null) {
                    income = Float.parseFloat(first_coupon_money) > 0;
                }
                shapeMoneyTv.setText(total_income);
                List<InviteFriendsBean.DataBean.ListBean> list = inviteFriendsBean.getData().getList();
                // Page 1 replaces the list, which covers both the first load and a refresh; later
                // pages append.
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }

                // A page with fewer than 20 rows is taken as the last one: 20 rows leave load-more
                // open, while 19 end it.
                if (list.size() < 20) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                if (page > 1) page--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // Network failures roll the page back the same way as parse and server failures do.
            if (page > 1) page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles a thumbnail that was decoded on a poster-path tap and never consumed by
        // shareToMiniWX.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // The delayed runnables and the callback check for the views that this nulls.
        ButterKnife.unbind(this);
    }
}

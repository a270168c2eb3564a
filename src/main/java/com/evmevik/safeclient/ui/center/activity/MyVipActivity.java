/*
 * Shows the signed-in user's VIP cards in a vertical list and lets each card open its remarks or a
 * recharge screen. Every time the screen resumes, initDatas sends the user id to VIPListDataApi.
 * MyVipCallBack then parses the reply into MyVipBean and replaces the adapter's rows. If the list
 * comes back empty, a dialog offers to activate a VIP or closes the screen. initAdapter must run
 * before initListener, because the listeners use the adapter and refresh layout that it creates.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.VIPListDataApi;
import com.evmevik.safeclient.model.MyVipBean;
import com.evmevik.safeclient.ui.center.activity.mydata.ActivationVipActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.RechargeVIPActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.VipRemarkActivity;
import com.evmevik.safeclient.ui.center.adapter.MyVipListAdapter;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

/**
 * 我的VIP
 *
 */
public class MyVipActivity extends BaseActivity {

    private RecyclerView recyclerview;
    private SwipeRefreshLayout swipeRefreshList;
    private MyVipListAdapter adapter;
    private int page = 1;
    /**
     * Last parsed response; it is overwritten each time a reply with code "1000" is parsed.
     */
    private MyVipBean data;

    @Override
    protected void initView() {
        setTitle("我的VIP", null, "返回", true, true, false);
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not only on creation, so coming back from the recharge
        // or activation screens shows the current card list.
        initDatas();//请求我的VIP卡
    }

    private void initAdapter() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        swipeRefreshList = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh_list);
        // The pull gesture is switched off here, so the refresh listener set in initListener only
        // runs if the layout is enabled again.
        swipeRefreshList.setEnabled(false);
        adapter = new MyVipListAdapter(R.layout.item_myvip);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(llm);
        recyclerview.setAdapter(adapter);
        View view = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(view);
        // When the rows do not fill the screen, no load-more footer is offered.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Only these two child views report clicks to the listener in initListener, whose switch
        // handles exactly these ids.
        adapter.addChildClickViewIds(R.id.instructions_tv, R.id.button);
    }

    private void initDatas() {
        VIPListDataApi.vip_card_list(app.getHttpUtil(), loginBean.getId(), new MyVipCallBack());
    }

    @Override
    public void initListener() {
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // A refresh resets page to 1 and holds load-more off until refreshData's delayed task
        // turns it back on.
        swipeRefreshList.setOnRefreshListener(() -> {
            page = 1;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            refreshData();
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.instructions_tv://说明
                        Intent intent = new Intent(MyVipActivity.this, VipRemarkActivity.class);
                        // position indexes the list last set on the adapter.
                        intent.putExtra("remark", ((MyVipBean.DataBean.ListBean) MyVipActivity.this.adapter.getData().get(position)).getRemark());
                        startActivity(intent);
                        break;
                    case R.id.button://开通VIP
                        intent = new Intent(MyVipActivity.this, RechargeVIPActivity.class);
                        Bundle bundle = new Bundle();
                        // position indexes the list last set on the adapter.
                        bundle.putParcelable("vip", (MyVipBean.DataBean.ListBean) MyVipActivity.this.adapter.getData().get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void refreshData() {
        // The no-argument Handler posts to the calling thread's looper, so this must be called on
        // the main thread; after one second it re-enables load-more, stops the spinner and
        // re-requests the list.
        new Handler().postDelayed(() -> {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            initDatas();
        }, 1000);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.include_recyclerview;
    }

    private class MyVipCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable e) {
            // A failed request shows nothing here; the list keeps its previous rows or the empty
            // view.
            super.onFailure(e);
        }

        @Override
        public void onSuccess(String response) {
            ADJLogUtil.debugE(TAG, response);

            try {
                //判断状态
                String code = JsonUtil.getValue(response, "code");
                // TextUtils.equals tolerates a null code, so a missing code takes the "no VIP
                // card" toast path like any code other than "1000".
                if (TextUtils.equals(code, "1000")) {
                    data = JsonUtil.getMode2(response, MyVipBean.class);
                    List<MyVipBean.DataBean.ListBean> list = data.getData().getList();
                    if (list.size() > 0) {
                        // setNewData replaces the rows instead of appending, so each resume shows
                        // only the latest reply.
                        adapter.setNewData(list);
                    } else {
                        //暂无VIP，提示去激活
                        DialogUtil.create(MyVipActivity.this, "温馨提示", "当前暂无VIP优惠，点击确认调整激活VIP优惠", "取消", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // A which value of 1 opens activation; any other value closes this
                                // screen, so dismissing the prompt leaves the empty list behind.
                                if (which == 1) {
                                    Intent intent = new Intent(MyVipActivity.this, ActivationVipActivity.class);
                                    startActivity(intent);
                                } else {
                                    finish();
                                }
                            }
                        });
                    }
                } else {
                    showToast("暂无VIP卡");
                }
            } catch (Exception e) {
                // Any exception while parsing or walking the reply, including a null data or list
                // object, lands here and shows the parse-error toast.
                e.printStackTrace();
                showToast("VIP数据解析异常");
            }
        }
    }
}

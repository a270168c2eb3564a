/*
 * Shows the user's coupons as a paged list, with pull-to-refresh and load-more. The page field is
 * shared by refresh, load-more and the response handler. Refresh and each resume reset it to 1 and
 * reload, while load-more increments it first. The handler replaces the list for page 1 and
 * appends for later pages, ends paging on a short or empty page, and rolls page back on any
 * failure so the next load-more retries the same page. A button opens RechargeCardActivity.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.model.DiscountCouponListBean;
import com.evmevik.safeclient.ui.center.activity.RechargeCardActivity;
import com.evmevik.safeclient.ui.center.adapter.DiscountDataListAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;

import java.util.List;

public class DiscountDataActivity extends BaseActivity {

    // bound by DiscountDataActivity$$ViewBinder
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    /**
     * One-based page number sent with each request; it never drops below 1.
     */
    private int page = 1;
    private DiscountDataListAdapter adapter;
    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_discount;
    }

    @Override
    protected void initView() {

        setTitle("我的卡券", "", "", true, true, true);

        initAdapter();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, e.g. from RechargeCardActivity, so both the
        // count and the first page are refreshed.
        initData();
        page = 1;
        LoadDatas();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new DiscountDataListAdapter(R.layout.list_discount_item);
        LinearLayoutManager i = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(i);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(emptyView);
        // Load-more is not triggered automatically when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
    }
    @Override
    public void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });

        swipeRefreshList.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            page = 1;
            // Load-more is disabled while a refresh is pending, so a delayed loadMore cannot bump
            // page during the reload.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            refreshData();
        });

        btnGetActivation.setOnClickListener(view -> startActivity(new Intent(this, RechargeCardActivity.class)));
    }

    TextView textTv;
    TextView numberTv;
    Button btnGetActivation;

    /**
     * 显示卡券数量
     */
    private void initData() {
        // The count comes from the cached login bean, not from the coupon request.
        numberTv.setText(loginBean.getCoupon_num());
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // After 1000 ms the spinner is hidden and load-more re-enabled before the page-1 request
        // is even sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeRefreshList.setRefreshing(false);
                page = 1;
                LoadDatas();
            }
        }, 1000);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a refresh disabled load-more during the 1000 ms wait, this load is dropped
                // and page is left unchanged.
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                // Incremented before the request; if page 2 is current, this asks for 3, and a
                // failure sets it back to 2.
                page++;
                LoadDatas();
            }
        }, 1000);
    }
    private void LoadDatas() {
        WalletApi.promotion_code(app.getHttpUtil(), page + "", new Discount_CallBack());
    }

    private class Discount_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable t, String str) {
            super.onFailure(t, str);
            showToast(str);
            // The guard keeps page at 1 when a first-page request fails.
            if (page > 1) page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            ADJLogUtil.debugE(TAG, "Discount_CallBack:::" + t);

            if (KotlinSupportKt.codeBooleanKt(t)) {
                try {
                    String dataValue = JsonUtil.getValue(t, "data");
                    // An empty "data" value leaves the list as it is and ends paging.
                    if (!TextUtils.isEmpty(dataValue)) {
                        DiscountCouponListBean discountCouponListBean = (DiscountCouponListBean) JsonUtil.getMode2(dataValue, DiscountCouponListBean.class);
                        List<DiscountCouponListBean.ListBean> dataList = discountCouponListBean.getList();
                        if (page == 1) {
                            adapter.setNewData(dataList);
                        } else {
                            adapter.addData(dataList);
                        }
                        // A page shorter than WalletApi.PAGE_SIZE is taken as the last, so further
                        // load-more is stopped; a full page leaves it open.
                        if (dataList.size() < WalletApi.PAGE_SIZE) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error is treated like a failed request: the page rolls back and the
                    // load-more footer shows failure.
                    if (page > 1) page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                    showDialogForMe(DiscountDataActivity.this, "数据解析失败");
                }

            } else {
                // A response whose code check fails is handled like a network failure, but no
                // toast is shown.
                if (page > 1) page--;
                adapter.getLoadMoreModule().loadMoreFail();
            }

        }
    }


}

/*
 * Shows a paged list of the user's orders with pull-to-refresh and load-more, and opens
 * UndoneOrderDetailsActivity for a tapped order row. The page field is shared by several paths.
 * onResume and pull-to-refresh reset it to 1, and loadMore increments it. The response callback
 * replaces the list for page 1, appends later pages, or rolls the page back on failure. loadData
 * sends each request with the current page and the user's phone, and views are bound before
 * initAdapter uses them.
 */
package com.evmevik.safeclient.ui.center.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.frame.base.BaseFragment;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UndoneOrderListBean;
import com.evmevik.safeclient.ui.center.activity.mydata.UndoneOrderDetailsActivity;
import com.evmevik.safeclient.ui.center.adapter.UndoneOrderListAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;

import java.util.List;

public class OrderCancelledFragment extends BaseFragment {

    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;

    private UndoneOrderListAdapter adapter;
    private AdjApplication app;
    /**
     * One-based page sent with each request; increased only by loadMore and decreased only after a
     * failed response.
     */
    private int page = 1;


    @Override
    protected void subInitView(View rootView2) {
        // Views are bound first because initAdapter and initListData use them.
        ButterKnife.bind(this,rootView2);
        titleView.setVisibility(View.GONE);
        app = AdjApplication.getAdjClientApplication();
        initAdapter();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initAdapter() {
        adapter = new UndoneOrderListAdapter(R.layout.item_activity_undonorder);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(inflate);
        //是否到底自动加载
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Load-more waits until the list fills the screen, so a short first page doesn't fetch
        // page 2 right away.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Only taps on the order_item_Rl child view reach the listener set in initListData.
        adapter.addChildClickViewIds(R.id.order_item_Rl);
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        initListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first one.
        page = 1;
        loadData();

    }

    private void initListData() {
        //分页加载监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(OrderCancelledFragment.this::loadMore);

        //下拉上拉刷新
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            page = 1;
            // Disabling load-more first makes a pending loadMore runnable return without advancing
            // the page.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.setNewData(null);
            refreshData();
        });

        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            String send_id = adapter.getData().get(i).getSend_id();
            String order_id = adapter.getData().get(i).getOrder_id();
            int return_status = adapter.getData().get(i).getReturn_status();
            ADJLogUtil.debugE(TAG, "send_id=" + send_id + " order_id=" + order_id + "return_status==" + return_status);

            Intent intent = new Intent(getContext(), UndoneOrderDetailsActivity.class);
            intent.putExtra("send_id", send_id);
            intent.putExtra("order_id", order_id);
            // The return status travels as the return_status extra along with both ids.
            intent.putExtra("return_status", return_status);
            startActivity(intent);
        });
    }

    private void loadMore() {
        // After one second, proceeds only if load-more is still enabled; a refresh in between
        // disables it and so cancels the increment.
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                page = page + 1;
                loadData();
            }
        }, 1000);
    }

    private void refreshData() {
        // Half a second later, re-enables load-more, stops the spinner if the view is still bound,
        // and reloads the page the refresh listener reset to 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                if (swipeRefreshList != null){
                    swipeRefreshList.setRefreshing(false);
                }
                loadData();
            }
        }, 500);
    }

    private void loadData() {
        // The page goes out as a string together with fixed string arguments, and each request
        // gets its own callback.
        OrderApi.new_my_order_list(app.getHttpUtil(), app.getUserPhone(), "" + page, "4", "20", new OrderCancelledFragment.OrderInfo_CallBack());
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.include_recyclerview;
    }


    public class OrderInfo_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            LogUtil.loge(TAG, "OrderInfo_cancel_CallBack==" + s);
            // codeBooleanKt decides whether the body reports success; only then is it parsed into
            // UndoneOrderListBean.
            if (KotlinSupportKt.codeBooleanKt(s)) {
                UndoneOrderListBean bean = (UndoneOrderListBean) JsonUtil.getMode2(s, UndoneOrderListBean.class);
                List<UndoneOrderListBean.DataBean.ListBean> list = bean.getData().getList();
                // Page 1 replaces the rows, so a resume or refresh starts the list over; later
                // pages append.
                if (page == 1) {
                    adapter.setNewData(bean.getData().getList());
                } else {
                    adapter.addData(bean.getData().getList());
                }
                //判断是否到底全部数据在前面取过了
                if (list.size() < OrderApi.PAGE_SIZE) {
                    // Example: 7 rows against a page size of 20 counts as the last page and ends
                    // loading, while a full page completes and lets the next scroll request page +
                    // 1.
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                showToast(JsonUtil.getValue(s, "message"));
                // The server reported failure, so its message is shown, the page advanced by
                // loadMore is rolled back and load-more is marked failed.
                if (page > 1) {
                    page = page - 1;
                }
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }

        @Override
        public void onFailure(Throwable e) {
            super.onFailure(e);
            // Network failures show a toast, roll back the page advanced by loadMore and mark
            // load-more failed.
            showToast("加载数据失败,请稍候重试");
            ADJLogUtil.debugD(TAG, "onFailure ==>" + e.getMessage());
            if (page > 1) {
                page = page - 1;
            }
            adapter.getLoadMoreModule().loadMoreFail();

        }
    }
}

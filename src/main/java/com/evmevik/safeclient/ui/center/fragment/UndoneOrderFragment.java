/*
 * Shows the user's orders in a pull-to-refresh RecyclerView with paged load-more, requesting them
 * through OrderApi with the fixed strings "0" and "20". subInitView binds the views and builds the
 * adapter and listeners. onResume, pull-to-refresh and load-more then set page and call loadData,
 * and OrderInfo_CallBack replaces or appends rows. The shared page field is the paging cursor and
 * is stepped back after any failure. Parse errors in a response are caught and reported in a
 * dialog. Tapping a row opens UndoneOrderDetailsActivity.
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

import java.util.Collections;
import java.util.List;

public class UndoneOrderFragment extends BaseFragment {
    /**
     * Assigned by UndoneOrderFragment$$ViewBinder and set to null by ButterKnife.unbind in
     * onDestroy.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    private UndoneOrderListAdapter adapter;
    private AdjApplication app;
    /**
     * One-based page for the next request. It is reset to 1 on resume and refresh, raised by
     * load-more and lowered after a failure above page 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutViewId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void subInitView(View contentView) {
        // Must run before initAdapter, which uses both bound views.
        ButterKnife.bind(this, contentView);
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
        // Shown while the adapter has no rows, including after an empty first page sets an empty
        // list.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(inflate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Keeps load-more from firing when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Registers order_item_Rl so taps on it reach the item child click listener.
        adapter.addChildClickViewIds(R.id.order_item_Rl);
        initListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and reloads from the first page.
        page = 1;
        loadData();
    }

    private void initListData() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // Disabling load-more before clearing rows stops a pending load-more task from advancing
        // page. refreshData enables it again before reloading.
        swipeRefreshList.setOnRefreshListener(() -> {
            page = 1;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.setNewData(null);
            refreshData();
        });
        // The row's return_status is passed on under the extra key return_status, together with
        // its send_id and order_id.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            // 订单send_id
            String send_id = this.adapter.getData().get(i).getSend_id();
            // 订单order_id
            String order_id = this.adapter.getData().get(i).getOrder_id();
            int order_type = this.adapter.getData().get(i).getReturn_status();
            ADJLogUtil.debugE(TAG, "send_id=" + send_id + " order_id=" + order_id + "return_status==" + order_type);
            Intent intent = new Intent(getContext(), UndoneOrderDetailsActivity.class);
            intent.putExtra("send_id", send_id);
            intent.putExtra("order_id", order_id);
            intent.putExtra("return_status", order_type);
            startActivity(intent);
        });
    }

    private void loadMore() {
        // Waits one second, then returns if load-more was disabled meanwhile. Otherwise it loads
        // page+1: page 1 shown leads to a request for page 2.
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                page++;
                loadData();
            }
        }, 1000);
    }

    private void refreshData() {
        // After one second, re-enables load-more, stops the refresh spinner and loads page 1. It
        // returns early if onDestroy's unbind has already nulled swipeRefreshList.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshList == null) {
                    return;
                }
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeRefreshList.setRefreshing(false);
                loadData();
            }
        }, 1000);
    }

    private void loadData() {
        // Passes the HTTP client, the user's phone, page as text and the fixed strings "0" and
        // "20". The response goes to a fresh callback.
        OrderApi.new_my_order_list(app.getHttpUtil(), app.getUserPhone(), page + "", "0", "20", new OrderInfo_CallBack());
    }

    /**
     * Uses the shared page field at response time to pick replace or append, and to roll back on
     * failure.
     */
    public class OrderInfo_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            ADJLogUtil.debugE(TAG, "OrderInfo_CallBack = " + content);
            // Any exception from parsing or from a missing data or list object lands in the catch
            // below, which rolls back page like an error response.
            try {
                if (KotlinSupportKt.codeBooleanKt(content)) {
                    UndoneOrderListBean undoneOrderInfo = JsonUtil.getMode2(content, UndoneOrderListBean.class);
                    List<UndoneOrderListBean.DataBean.ListBean> list = undoneOrderInfo.getData().getList();
                    ADJLogUtil.debugE(TAG, "OrderList_CallBack = " + list);
                    // Page 1 replaces the rows and later pages append. A page shorter than
                    // OrderApi.PAGE_SIZE ends load-more. For example, with a PAGE_SIZE of 20, 20
                    // rows keep it available and 5 rows end it.
                    if (undoneOrderInfo.getData().getList().size() > 0) {
                        if (page == 1) {
                            adapter.setNewData(undoneOrderInfo.getData().getList());
                        } else {
                            adapter.addData(undoneOrderInfo.getData().getList());
                        }
                        if (list.size() < OrderApi.PAGE_SIZE) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        // An empty first page clears any rows left from before, so the empty view
                        // appears. An empty later page keeps the rows already shown.
                        if (page == 1) {
                            adapter.setNewData(Collections.emptyList());
                        }
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // An unsuccessful code shows the server's message field in a dialog. Page is
                    // stepped back so load-more retries the same page.
                    showDialogForMe(JsonUtil.getValue(content, "message"));
                    if (page > 1) {
                        page--;
                    }
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            } catch (Exception e) {
                // Shows a fixed dialog message and prints the stack trace, then applies the same
                // page rollback and load-more failure as the error branch.
                showDialogForMe("数据解析失败，请联系客服");
                e.printStackTrace();
                if (page > 1) {
                    page--;
                }
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }

        @Override
        public void onFailure(Throwable error) {
            super.onFailure(error);
            showDialogForMe("加载数据失败,请稍候重试");
            ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
            // Network failure: page 3 falls back to 2, while page 1 stays at 1.
            if (page > 1) {
                page--;
            }
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}

/*
 * Lists the user's orders page by page and opens a map screen for the tapped order. Four paths
 * feed the same loadData request: onResume, the event, pull-to-refresh (which clears the list and
 * reloads after a second) and load-more (which advances page after a second). OrderInfo_CallBack
 * replaces the rows on page 1 and appends them on later pages, and it tells the adapter's
 * load-more module whether more pages remain. On any failure it rolls page back so the same page
 * is requested again. page is the only state all of these share.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.ui.center.activity.order.adapter.OrderListDataAdapter;
import com.evmevik.safeclient.ui.center.activity.order.bean.EliminateOrdersEvent;
import com.evmevik.safeclient.ui.center.activity.order.bean.OrderDataListBean;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged order list with 20 orders per request. onResume and an EliminateOrdersEvent reload it
 * from page 1.
 */
public class OrderListActivity extends BaseActivity implements View.OnClickListener {


    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;

    private OrderListDataAdapter adapter;
    /**
     * The 1-based number of the page last requested. loadMore raises it before a request, and
     * failures lower it again, but never below 1.
     */
    private int page = 1;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        setTitle("我的订单", "", "", true, true, true);
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so orders changed elsewhere show up; because page is
        // 1, the response replaces the rows.
        page = 1;
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEliminateOrdersEventEvent(EliminateOrdersEvent event) {
        page = 1;
        loadData();
    }

    private void initAdapter() {
        adapter = new OrderListDataAdapter(R.layout.order_list_new_item);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(inflate);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // With this setting off, the adapter does not start load-more while the rows do not fill
        // the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.order_item_rl);
        initListData();
    }

    private void initListData() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            // Load-more is paused and the rows are cleared first, so a pending loadMore cannot
            // append an old page to the refreshed list.
            page = 1;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.setNewData(null);
            refreshData();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // send_id, order_id and return_status are read from the tapped row, and return_status
            // is passed on as the order_type extra.
            String send_id = ((OrderDataListBean.DataBean.ListBean) this.adapter.getData().get(position)).getSend_id();
            String order_id = ((OrderDataListBean.DataBean.ListBean) this.adapter.getData().get(position)).getOrder_id();
            int order_type = ((OrderDataListBean.DataBean.ListBean) this.adapter.getData().get(position)).getReturn_status();
            ADJLogUtil.debugE(TAG, "send_id=" + send_id + " order_id=" + order_id + "order_type=" + order_type);
            Intent intent = new Intent(this, OrdinaryOrderMapActivity.class);
            intent.putExtra("send_id", send_id);
            intent.putExtra("order_id", order_id);
            intent.putExtra("order_type", order_type);
            startActivity(intent);
        });
    }

    private void loadMore() {
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the one-second delay the flag is checked again, so a refresh started in
                // between cancels this page step.
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                // For example, from page 2 this requests page 3; if that request fails, the
                // callback sets page back to 2.
                page++;
                loadData();
            }
        }, 1000);
    }

    private void refreshData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The spinner is stopped and load-more re-enabled before the request is sent, not
                // when the response arrives.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                if (swipeRefreshList != null) {
                    swipeRefreshList.setRefreshing(false);
                }
                loadData();
            }
        }, 1000);
    }

    private void loadData() {
        // The arguments are the user's phone, the page number, an empty field and a fixed row
        // count of 20, all passed as strings.
        OrderApi.new_my_order_list(app.getHttpUtil(), app.getUserPhone(), page + "", "", "20",
                new OrderInfo_CallBack());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.item_new_order;
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills recyclerview and swipeRefreshList through OrderListActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    private class OrderInfo_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            // The dialog stays up until onFinish dismisses it, whichever way the request ends.
            showProgressDialog();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            ADJLogUtil.debugE(TAG, "OrderList_CallBack = " + content);
            try {
                if (KotlinSupportKt.codeBooleanKt(content)) {
                    OrderDataListBean orderBean = (OrderDataListBean) JsonUtil.getMode2(content, OrderDataListBean.class);
                    List<OrderDataListBean.DataBean.ListBean> orderList = orderBean.getData().getList();
                    if (orderBean.getData().getList().size() > 0) {
                        // Page 1 replaces the rows, so a reload never duplicates them; later pages
                        // append to them.
                        if (page == 1) {
                            page = 1;
                            adapter.setNewData(orderList);
                        } else {
                            adapter.addData(orderList);
                        }
                        // A page shorter than OrderApi.PAGE_SIZE is taken as the last one and
                        // stops load-more; a full page leaves load-more ready for the next page.
                        if (orderList.size() < OrderApi.PAGE_SIZE) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        // An empty first page clears the rows so the empty view shows; an empty
                        // later page keeps the rows and only ends load-more.
                        if (page == 1) {
                            adapter.setNewData(Collections.emptyList());
                        }
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // Server-reported failure: shows its message, rolls back the page advanced by
                    // loadMore and marks load-more failed so it can be retried.
                    showToast(JsonUtil.getValue(content, "message"));
                    if (page > 1) {
                        page--;
                    }
                    adapter.getLoadMoreModule().loadMoreFail();
                }

            } catch (Exception e) {
                // Parse errors, including missing data or list, show a toast, roll back the page
                // advanced by loadMore and mark load-more failed.
                showToast("数据解析失败，请联系客服");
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
            ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
            // Network failures get the same page rollback, but no toast.
            if (page > 1) {
                page--;
            }
            adapter.getLoadMoreModule().loadMoreFail();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dissmissProgressDialog();
        }
    }

}

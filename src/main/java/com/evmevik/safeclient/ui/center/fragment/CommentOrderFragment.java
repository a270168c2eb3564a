/*
 * Shows a paged list of the user's orders with pull-to-refresh and load-more, and opens
 * UnpaidOrderDetailsActivity when an order row is tapped. The page field is state shared by every
 * path. onResume and pull-to-refresh reset it to 1, and loadMore increments it before requesting.
 * The response callback then replaces the list for page 1, appends later pages, or rolls the page
 * back on failure. Every request goes through loadData with the current page and the user's phone.
 * Views must be bound in subInitView before initAdapter runs, because it uses them.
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
import com.evmevik.safeclient.ui.center.activity.mydata.UnpaidOrderDetailsActivity;
import com.evmevik.safeclient.ui.center.adapter.UndoneOrderListAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;

import java.util.Collections;
import java.util.List;

public class CommentOrderFragment extends BaseFragment {

    /**
     * Assigned by the view binder in subInitView and set back to null on destroy; package-private
     * so the binder can write it.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;

    private UndoneOrderListAdapter adapter;
    private AdjApplication app;
    /**
     * One-based page sent with each request; it rises only in loadMore and falls only after a
     * failed response.
     */
    private int page = 1;


    @Override
    protected void subInitView(View rootView2) {
        // Binding comes first because initAdapter and initListData use recyclerview and
        // swipeRefreshList.
        ButterKnife.bind(this, rootView2);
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
        // The empty view shows the no-data layout whenever the adapter holds no rows, for example
        // after an empty first page.
        adapter.setEmptyView(inflate);
        //是否到底自动加载
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Load-more is not triggered while the first page doesn't fill the screen, so a short list
        // doesn't request page 2 at once.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Only taps on the order_item_Rl child view reach the child-click listener set in
        // initListData.
        adapter.addChildClickViewIds(R.id.order_item_Rl);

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
        adapter.getLoadMoreModule().setOnLoadMoreListener(CommentOrderFragment.this::loadMore);

        //下拉上拉刷新
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            page = 1;
            // Disabling load-more before the delayed reload makes any pending loadMore runnable
            // return without advancing the page.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.setNewData(null);
            refreshData();
        });

        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            String send_id = adapter.getData().get(i).getSend_id();
            String order_id = adapter.getData().get(i).getOrder_id();
            // The return status is sent under the extra key order_type.
            int order_type = adapter.getData().get(i).getReturn_status();
            ADJLogUtil.debugE(TAG, "send_id=" + send_id + " order_id=" + order_id + "order_type=" + order_type);

            Intent intent = new Intent(getContext(), UnpaidOrderDetailsActivity.class);
            intent.putExtra("send_id", send_id);
            intent.putExtra("order_id", order_id);
            intent.putExtra("order_type", order_type);
            startActivity(intent);
        });
    }

    private void loadMore() {
        // Waits one second on the view's queue, then proceeds only if load-more is still enabled,
        // so a refresh started meanwhile cancels the page increment.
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
        // One second later, re-enables load-more, stops the spinner and reloads the page the
        // refresh listener reset to 1; the null check skips all of it once the views are unbound.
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
        // The page goes out as a string, the other fixed strings are passed unchanged, and each
        // request gets a fresh callback.
        OrderApi.new_my_order_list(app.getHttpUtil(), app.getUserPhone(), "" + page, "2", "20", new CommentOrderFragment.OrderInfo_CallBack());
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

            ADJLogUtil.debugE(TAG, "OrderList_CallBack = " + s);
            try {
                if (KotlinSupportKt.codeBooleanKt(s)) {
                    UndoneOrderListBean bean = (UndoneOrderListBean) JsonUtil.getMode2(s, UndoneOrderListBean.class);
                    List<UndoneOrderListBean.DataBean.ListBean> list = bean.getData().getList();
                    if (bean.getData().getList().size() > 0) {
                        if (page == 1) {
                            page = 1;
                            // Page 1 replaces the rows, so a resume or refresh starts the list
                            // over instead of stacking on old rows; later pages append.
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }

                        //判断是否到底全部数据在前面取过了
                        if (list.size() < OrderApi.PAGE_SIZE) {
                            // Example: 7 rows against a page size of 20 counts as the last page
                            // and ends loading, while a full page completes so the next scroll
                            // requests page + 1.
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        // An empty page 1 clears the list so the empty view appears; on later
                        // pages the rows already shown stay.
                        if (page == 1) {
                            adapter.setNewData(Collections.emptyList());
                        }
                        adapter.getLoadMoreModule().loadMoreEnd();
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
            } catch (Exception e) {
                // Parse errors and missing data fields land here. The page advanced by loadMore is
                // rolled back and load-more is marked failed.
                showToast("数据解析失败，请联系客服");
                e.printStackTrace();
                if (page > 1) {
                    page = page - 1;
                }
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }

        @Override
        public void onFailure(Throwable e) {
            super.onFailure(e);
            // Network failures are logged without a toast. The page advanced by loadMore is
            // rolled back and load-more is marked failed.
            ADJLogUtil.debugD(TAG, "onFailure ==>" + e.getMessage());
            if (page > 1) {
                page = page - 1;
            }
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}

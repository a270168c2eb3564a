/*
 * Shows the user's points history as a paged list, requesting each page from
 * WalletApi.userMoneyInfo with a fixed type argument and the current page number. Pull-to-refresh,
 * load-more and IntegralInfo_CallBack all share the page field. Refresh resets it to 1 after a
 * one-second wait, and load-more bumps it after the same wait. The handler replaces rows for page
 * 1, appends them otherwise, and steps page back when a later page fails.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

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
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.AccountFundBean;
import com.evmevik.safeclient.ui.center.adapter.IntegralAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;

import java.util.List;

/**
 * 功能描述:积分明细
 * <p>
 */
public class IntegralActivity extends BaseActivity {
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    private IntegralAdapter adapter;
    /**
     * Fixed type argument sent with every userMoneyInfo request from this screen.
     */
    private static final String INFO_TYPE = "2";
    private int page = 1;

    @Override
    protected void initView() {
        setTitle("积分明细", "", "", true, true, true);
        titleView.setVisibility(View.VISIBLE);
        // Sets the inherited app field before the first request, since loadData needs it for its
        // HTTP client.
        app = AdjApplication.getAdjClientApplication();
        initAdapter();
        initListener();
        loadData();
    }

    private void initAdapter() {
        adapter = new IntegralAdapter(R.layout.list_balancefragment);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        View notDataView = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(notDataView);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setHasFixedSize(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
    }

    private void loadData() {
        WalletApi.userMoneyInfo(app.getHttpUtil(), INFO_TYPE, page + "", new IntegralInfo_CallBack());
    }


    @Override
    public void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // The current rows stay visible until page 1 comes back and replaces them. Load-more is
        // switched off so that a queued load-more step returns without bumping page.
        swipeRefreshList.setOnRefreshListener(() -> {
            page = 1;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            refreshData();
        });
    }

    private void refreshData() {
        new Handler().postDelayed(() -> {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            page = 1;
            loadData();
        }, 1000);
    }

    private void loadMore() {
        recyclerview.postDelayed(() -> {
            // This is read when the delayed step runs, so a refresh begun in the meantime cancels
            // it.
            if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                return;
            }
            page++;
            loadData();
        }, 1000);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.include_recyclerview;
    }

    private class IntegralInfo_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // The footer is marked failed for any page, but only pages above 1 are stepped back.
            // For example, a failed page 4 leaves page at 3, so the retry asks for 4 again.
            if (page > 1) page--;
            adapter.getLoadMoreModule().loadMoreFail();

        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            // Logs the full raw response body.
            ADJLogUtil.debugE(TAG, "IntegralInfo_CallBack == " + response);
            boolean b = KotlinSupportKt.codeBooleanKt(response);
            if (b) {
                try {
                    String data = JsonUtil.getValue(response, "data");
                    // An empty "data" leaves the list unchanged and ends paging.
                    if (!TextUtils.isEmpty(data)) {
                        AccountFundBean balanceBean = JsonUtil.getMode2(data, AccountFundBean.class);
                        List<AccountFundBean.ListBean> balanceBeans = balanceBean.getList();

                        // Page 1 replaces the rows, which is how a refresh drops the old list; all
                        // other pages append.
                        if (page == 1) {
                            adapter.setNewData(balanceBeans);
                        } else {
                            adapter.addData(balanceBeans);
                        }
                        // Fewer rows than WalletApi.PAGE_SIZE, an empty page included, marks the
                        // end; a full page keeps load-more open.
                        if (balanceBeans.size() < WalletApi.PAGE_SIZE) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null list or unparseable data lands here. It is handled like a network
                    // failure, plus a parse-failure toast.
                    if (page > 1) page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                    showToast("数据解析失败");
                }
            } else {
                // A failure reported by the server shows no message here. It only rolls back a
                // later page and marks the footer failed.
                if (page > 1) page--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }
}

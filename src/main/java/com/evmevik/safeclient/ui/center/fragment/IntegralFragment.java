/*
 * Lists the user's points records page by page through WalletApi.userMoneyInfo. The page field is
 * shared by the load-more listener, the pull-to-refresh listener and the reply handler: the
 * listeners set it before loadData, and the handler reads it to replace or append rows and steps
 * it back when a later page fails. Both listeners wait one second before they request.
 */
package com.evmevik.safeclient.ui.center.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmevik.frame.base.BaseFragment;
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
 * 积分明细(账户资金明细的积分页): 分页列出积分记录, 下拉刷新, 上拉加载
 */
public class IntegralFragment extends BaseFragment {
    private RecyclerView recyclerview;
    private SwipeRefreshLayout swipeRefreshList;
    private IntegralAdapter adapter;
    private AdjApplication app;
    /** userMoneyInfo 的 type: 2 积分 */
    private static final String INFO_TYPE = "2";
    /**
     * Page being requested or last loaded; it starts at 1 and stays at 1 or more, since replies
     * only step it back when it is above 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutViewId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void subInitView(View contentView) {
        titleView.setVisibility(View.GONE);
        app = AdjApplication.getAdjClientApplication();
        recyclerview = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        swipeRefreshList = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeRefresh_list);
        adapter = new IntegralAdapter(R.layout.list_balancefragment);
        // Shown by the adapter when its list is empty, for example when page 1 returns no records.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_refresh_component_nodata, null, false));
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With fewer rows than fill the screen, load-more does not fire by itself, so a short
        // first page does not request page 2 at once.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerview.setAdapter(adapter);
        // Advances to the next page and requests it one second later, posted on the list view.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            page++;
            loadData();
        }, 1000));
        // Stops the spinner at once and reloads from page 1, so the reply replaces the list
        // instead of adding to it.
        swipeRefreshList.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            swipeRefreshList.setRefreshing(false);
            page = 1;
            loadData();
        }, 1000));
        loadData();
    }

    private void loadData() {
        WalletApi.userMoneyInfo(app.getHttpUtil(), INFO_TYPE, page + "", new IntegralInfo_CallBack());
    }

    private class IntegralInfo_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // Undoes the increment for a failed later page, so the next load-more asks for the
            // same page again.
            if (page > 1) page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            ADJLogUtil.debugE(TAG, "IntegralInfo_CallBack == " + response);
            // A reply whose code is not a success is handled like a network failure.
            if (!KotlinSupportKt.codeBooleanKt(response)) {
                if (page > 1) page--;
                adapter.getLoadMoreModule().loadMoreFail();
                return;
            }
            String data = JsonUtil.getValue(response, "data");
            if (!TextUtils.isEmpty(data)) {
                List<AccountFundBean.ListBean> list = JsonUtil.getMode2(data, AccountFundBean.class).getList();
                // Page 1 replaces all rows shown, which also clears old rows on refresh; later
                // pages are appended.
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // A page shorter than WalletApi.PAGE_SIZE is taken as the last: with a page size
                // of 10, 7 records end loading, while exactly 10 allow one more request even if
                // that page turns out empty.
                if (list.size() < WalletApi.PAGE_SIZE) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                // A reply without data also ends loading and leaves the rows already shown as they
                // are.
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }
}

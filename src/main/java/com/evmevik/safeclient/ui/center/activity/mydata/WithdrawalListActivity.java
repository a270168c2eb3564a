/*
 * Shows the user's withdrawal records page by page in a RecyclerView, with pull-to-refresh and
 * load-more. The shared page counter drives every request: initDatas sends it to
 * WalletApi.earning_out_list, and the response callback either replaces the list for page 1 or
 * appends to it. The refresh and load-more listeners reset or advance the counter after a
 * one-second delay. A failed request rolls the counter back, so the next load-more asks for the
 * same page again.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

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
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.model.WithdrawalBean;
import com.evmevik.safeclient.ui.center.adapter.WithdrawalAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;

import java.util.List;

public class WithdrawalListActivity extends BaseActivity {
    private WithdrawalAdapter adapter;

    /**
     * Package-private so the generated ViewBinder in this package can assign them; they stay null
     * until ButterKnife.bind runs.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;

    /**
     * One-based page number shared by the request, its callback and the refresh and load-more
     * runnables.
     */
    private int page = 1;


    @Override
    protected int getLayoutViewId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {
        setTitle("提现记录", null, "", true, true, false);

        initAdapterView();
        initDatas();
    }

    private void initDatas() {

        WalletApi.earning_out_list(app.getHttpUtil(),page+"", new EarningList_CallBack());
    }

    private class EarningList_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // Undoes the increment made by loadMore so a retry asks for the same page; page 1 is
            // never lowered.
            if (page > 1) {
                page--;
            }
            adapter.getLoadMoreModule().loadMoreFail();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);

            ADJLogUtil.debugE(TAG, "EarningList_CallBack::" + (content));

            // codeBooleanKt decides success from the response body, and the payload is then read
            // from its "data" object.
            if (KotlinSupportKt.codeBooleanKt(content)) {
                //返回success
                String json = JsonUtil.getValue(content, "data");
                WithdrawalBean dataBean = (WithdrawalBean) JsonUtil.getMode2(json, WithdrawalBean.class);
                List<WithdrawalBean.ListBean> list = dataBean.getList();
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // A page shorter than WalletApi.PAGE_SIZE is taken as the last one, so the footer
                // switches to its end state and stops asking for more.
                if (list.size() < WalletApi.PAGE_SIZE) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }

            } else {
                //回调fail
                if (page > 1) {
                    page--;
                }
                adapter.getLoadMoreModule().loadMoreFail();
                // On a non-success body, the server's "message" field is shown to the user.
                showToast(JsonUtil.getValue(content, "message"));

            }

        }
    }

    private void initAdapterView() {
        adapter = new WithdrawalAdapter(R.layout.list_earningout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        View noDataView = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(noDataView);
        // Keeps load-more from firing on its own when the first page does not fill the screen.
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
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Load-more is switched off while the refresh is pending, so a loadMore runnable
                // that fires in that window returns without changing page.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                refreshData();
            }
        });

    }

    private void refreshData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After one second, load-more is re-enabled, the spinner stops and page 1 is
                // fetched; its callback then replaces the adapter data.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeRefreshList.setRefreshing(false);
                page = 1;
                initDatas();
            }
        }, 1000);


    }

    private void loadMore() {
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the fetch when a refresh has disabled load-more, leaving page unchanged.
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                page++;
                initDatas();

            }
        }, 1000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills recyclerview and swipeRefreshList through WithdrawalListActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

}

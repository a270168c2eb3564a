/*
 * Shows the balance from the cached login data and a paged list of account fund records from
 * WalletApi.userMoneyInfo, requested with INFO_TYPE, plus pull-to-refresh, load-more and a button
 * that opens NewBalanceRechargeActivity. initView sets up the adapter, the recharge button and the
 * listeners, then loads page 1. Refresh sets the shared page counter to 1, and loadMore raises it
 * after a one-second delay. userMoneyInfo_CallBack replaces the list on page 1, appends on later
 * pages, and lowers page again on every failure path.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.AccountFundBean;
import com.evmevik.safeclient.ui.center.activity.NewBalanceRechargeActivity;
import com.evmevik.safeclient.ui.center.adapter.BalanceDataAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;

import java.util.List;

//余额
public class BalanceDataActivity extends BaseActivity { // account data
    TextView textviewBalance;
    TextView tvBalance;
    Button btnGetActivation;
    RelativeLayout linearRecarge;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    private AdjApplication app;
    /**
     * 1-based page of the next request; 1 makes the callback replace the list.
     */
    private int page = 1;
    private boolean flag = true;
    private static final String INFO_TYPE = "1";
    private Button btnActivation;
    private String user_money;
    private BalanceDataAdapter adapter;

    @Override
    protected void initView() {
        setTitle("余额", "", "", true, true, true);
        titleView.setVisibility(View.VISIBLE);
        // Sets this class's own app field, which loadData reads, so it must come before the first
        // loadData.
        app = AdjApplication.getAdjClientApplication();
        // The adapter must exist before initListener, which registers listeners on it.
        initAdapter();
        initDatas();
        initListener();
        loadData();
    }

    @Override
    public void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(emptyView);
        swipeRefreshList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                // Empties the list as soon as the user pulls, so old rows are not shown during the
                // one-second wait in refreshData.
                adapter.setNewData(null);
                refreshData();
            }
        });
    }

    private void refreshData() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Load-more is re-enabled only after the delay, so a load-more posted during the
                // wait returns without changing page.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeRefreshList.setRefreshing(false);
                page = 1;
                loadData();
            }
        }, 1000);
    }

    private void loadMore() {
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay ends, so a refresh started in between stops this step and
                // page stays at 1.
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                page++;
                loadData();//加载更多
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read from loginBean on every resume, with no network request, so it shows whatever
        // balance loginBean currently holds.
        tvBalance.setText(loginBean.getUser_money());
    }

    private void initDatas() {
        btnGetActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BalanceDataActivity.this, NewBalanceRechargeActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        adapter = new BalanceDataAdapter(R.layout.list_balancefragment);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        // Load-more does not fire on its own when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // The user must pull 300 pixels before a refresh starts.
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
    }

    private void loadData() {
        // The page is sent as a string, for example "2" when page is 2, together with the fixed
        // INFO_TYPE.
        WalletApi.userMoneyInfo(app.getHttpUtil(), INFO_TYPE, page + "", new userMoneyInfo_CallBack());
    }

    private class userMoneyInfo_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onFailure(Throwable t, String strMsg) {
            super.onFailure(t, strMsg);
            // Undoes loadMore's increment so the same page is asked for again: page 4 fails, page
            // becomes 3, and the next load-more requests 4. Page 1 stays 1.
            if (page > 1) {
                page--;
            }
            adapter.getLoadMoreModule().loadMoreFail();

        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            ADJLogUtil.debugE(TAG, "userMoneyInfo == " + response);

            if (KotlinSupportKt.codeBooleanKt(response)) {
                try {
                    String body = JsonUtil.getValue(response, "data");

                    if (!TextUtils.isEmpty(body)) {

                        AccountFundBean accountFundBean = (AccountFundBean) JsonUtil.getMode2(body, AccountFundBean.class);
                        List<AccountFundBean.ListBean> list = accountFundBean.getList();
                        // Page 1 replaces the list after a refresh; later pages append to it.
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }

                        // A page shorter than WalletApi.PAGE_SIZE ends paging; a full page leaves
                        // load-more available.
                        if (list.size() < WalletApi.PAGE_SIZE) {
                            //不够一页，显示没有更多数据布局
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            //显示加载更多
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }

                    } else {
                        // A success response with an empty data body leaves the list unchanged and
                        // ends paging.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }

                } catch (Exception e) {
                    // An exception while parsing or reading the list, including a null list, is
                    // handled like a failure, with the page rollback and a toast.
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                    adapter.getLoadMoreModule().loadMoreFail();
                    showToast("数据解析失败");
                }
            } else {
                // A failed code check rolls back page in the same way and shows the server's
                // message field as a toast.
                if (page > 1) {
                    page--;
                }
                adapter.getLoadMoreModule().loadMoreFail();
                showToast(JsonUtil.getValue(response, "message"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the six view fields through the matching ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_balance;
    }

}

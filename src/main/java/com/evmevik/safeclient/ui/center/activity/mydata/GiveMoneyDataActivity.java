/*
 * Shows the user's gift balance, passed in as the "give_money" extra, above a paged list of
 * gift-balance records fetched from WalletApi.give_money_info. The page field is shared across the
 * screen. Pull-to-refresh resets it and load-more bumps it, each after a one-second wait. loadData
 * sends it as a string. giveMoney_CallBack reads it to choose between replacing and appending
 * rows, and steps it back when a later page fails. The load-more switch that refresh turns off is
 * what stops a queued load-more step from firing during a reset.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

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
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.GiveMoneyBean;
import com.evmevik.safeclient.ui.center.adapter.GiveMoneyAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;

import java.util.List;

/**
 * 功能描述:赠送余额
 * <p>
 */
public class GiveMoneyDataActivity extends BaseActivity {
    TextView textviewBalance;
    TextView tvBalance;
    Button balanceButton;
    RelativeLayout linearRecarge;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    private GiveMoneyAdapter adapter;
    private static final int PAGE_SIZE = 20;
    /**
     * One-based number of the last page requested. A value of 1 makes the next response replace
     * the list rather than append to it.
     */
    private int page = 1;
    private AdjApplication app;

    @Override
    protected void initView() {
        setTitle("赠送余额明细", "", "", true, true, true);
        titleView.setVisibility(View.VISIBLE);
        app = AdjApplication.getAdjClientApplication();
        // The adapter must exist before initListener attaches to its load-more module, and app
        // must be set before loadData uses its HTTP client, so this order matters.
        initAdapter();
        initDatas();
        initListener();
        loadData();
    }

    private void initDatas() {
        String give_money = getIntent().getStringExtra("give_money");
        // A missing extra gives null, which the TextView shows as empty text.
        tvBalance.setText(give_money);
    }

    private void initAdapter() {
        adapter = new GiveMoneyAdapter(R.layout.list_balancefragment);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        View notDataView = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(notDataView);
        // Load-more stays off while the rows don't fill the screen, so a short first page never
        // triggers a second request by itself.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void initListener() {

        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Turning load-more off first makes any queued load-more step return without
                // bumping page. Clearing the data empties the list until the reload lands.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                adapter.setNewData(null);
                refreshData();
            }
        });
    }

    private void refreshData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeRefreshList.setRefreshing(false);
                // Set to 1 again so this request always asks for the first page, whatever happened
                // during the one-second delay.
                page = 1;
                loadData();
            }
        }, 1000);
    }

    private void loadMore() {
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This is checked when the delayed step runs, not when it is queued, so a refresh
                // begun in the meantime cancels it.
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                // Example: after page 2 has loaded, this asks for page 3. If that fails, the
                // handler steps back to 2, so the next attempt asks for 3 again.
                page++;
                loadData();
            }
        }, 1000);
    }

    private void loadData() {
        // Each request gets a new handler, and that handler reads the page field as it stands when
        // the reply arrives.
        WalletApi.give_money_info(app.getHttpUtil(), page + "", new giveMoney_CallBack());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated view binder; they stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_give_money;
    }


    private class giveMoney_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // A failed first page leaves the list and the footer as they are. A later page is
            // stepped back so a retry asks for the same page, and the footer shows the failure.
            if (page > 1) {
                page--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            boolean b = KotlinSupportKt.codeBooleanKt(response);
            if (b) {
                try {
                    String data = JsonUtil.getValue(response, "data");
                    // An empty "data" leaves the list unchanged and ends paging.
                    if (!TextUtils.isEmpty(data)) {
                        GiveMoneyBean giveMoneyBean = JsonUtil.getMode2(data, GiveMoneyBean.class);
                        List<GiveMoneyBean.ListBean> balanceBeans = giveMoneyBean.getList();

                        // Page 1 replaces the rows, so a refresh never duplicates them; every
                        // later page appends.
                        if (page == 1) {
                            adapter.setNewData(balanceBeans);
                        } else {
                            adapter.addData(balanceBeans);
                        }
                        // A page shorter than WalletApi.PAGE_SIZE, an empty one included, is taken
                        // as the last and ends paging. A full page leaves load-more open.
                        if (balanceBeans.size() < WalletApi.PAGE_SIZE) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } catch (Exception e) {
                    // A malformed body or a missing list ends up here and shows a parse-failure
                    // toast. A later page is stepped back and marked failed.
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                    showToast("数据解析失败");
                }
            } else {
                // When the server reports failure, its message is shown and a later page is rolled
                // back, as in onFailure.
                String message = JsonUtil.getValue(response, "message");
                showToast(message);
                if (page > 1) {
                    page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        }
    }
}

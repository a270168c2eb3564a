/*
 * Shows the user's reward-money usage record as a paged list with a summary on top. Views are
 * filled by ButterKnife.bind in onCreate, and initView sets up the adapter and loads the current
 * page. Pull-to-refresh resets to page 1 and reloads after a one-second delay; reaching the end of
 * the list loads the next page after the same delay. Each reply goes to getDataInfo_CallBack,
 * which updates both summary texts, replaces or appends the list rows by page, and tells the
 * adapter's load-more module whether more pages may follow.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.RewardRecordListBean;
import com.evmevik.safeclient.ui.center.adapter.RewardRecordListAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;

import java.util.List;

/**
 * 使用记录
 */

public class RewardRecordActivity extends BaseActivity {
    // 以下视图由 RewardRecordActivity$$ViewBinder 绑定
    TextView rewardRecordMoneyTv;
    RelativeLayout rewardRecordUpRl;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    TextView expireIncomeTv;

    /**
     * Set in initView and used to get the HTTP client for every page request.
     */
    private AdjApplication app;
    private RewardRecordListAdapter adapter;
    /**
     * One-based index of the page last requested; every request sends it, and each failure steps
     * it back down but never below 1.
     */
    private int page = 1;

    @Override
    public void initView() {
        app = ((AdjApplication) getApplication());
        setTitle("使用记录", "", "", true, true, true);
        initAdapter();
        LoadData();

    }

    private void initAdapter() {
        adapter = new RewardRecordListAdapter(R.layout.list_reward_record);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        View view = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(view);
        // With this off, a first page too short to fill the list does not trigger load-more by
        // itself.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() ->loadMore());
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            page = 1;
            // Load-more is switched off during the refresh so a pending loadMore runnable cannot
            // advance page while it is reset; refreshData turns it back on.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            refreshData();
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新需要设置
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                // The spinner is hidden before the request is sent, not when the reply arrives.
                swipeRefreshList.setRefreshing(false);
                page = 1;
                LoadData();
            }
        }, 1000);
    }

    // 上拉加载更多
    private void loadMore() {
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A load-more queued just before a pull-to-refresh finds load-more disabled here
                // and does nothing, so it cannot skip a page.
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                page++;
                LoadData();
            }
        }, 1000);
    }

    /**
     * 数据加载
     */
    private void LoadData() {
        UserApi.GET_USER_AGENT_INCOME_USE_LIST(app.getHttpUtil(), page, new getDataInfo_CallBack());
    }

    private class getDataInfo_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable throwable, String s) {
            super.onFailure(throwable, s);
            showToast(s);
            // Steps back so the next load-more asks again for the page that failed; page 1 stays
            // 1.
            if (page > 1) page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            ADJLogUtil.debugE(TAG, "getDataInfo_CallBack:::" + s);
            if (KotlinSupportKt.codeBooleanKt(s)) {
                try {
                    String data = JsonUtil.getValue(s, "data");
                    if (!TextUtils.isEmpty(data)) {
                        RewardRecordListBean recordListBean = (RewardRecordListBean) JsonUtil.getMode2(data, RewardRecordListBean.class);
                        Double useIncome = Double.parseDouble(recordListBean.getUse_income()); // 已使用
                        Double expireIncome = Double.parseDouble(recordListBean.getExpire_income()); // 已过期
                        Double totalIncome = Double.parseDouble(recordListBean.getTotal_income());// 总金额
                        // Remaining balance is total minus used minus expired. For example, total
                        // 10, used 3 and expired 2 give "5.00", while the expired text shows the
                        // unformatted Double "5.0".
                        Double mTinkMon = useIncome + expireIncome;
                        rewardRecordMoneyTv.setText(String.format("%.2f", (totalIncome - mTinkMon)));
                        expireIncomeTv.setText("已使用和过期的奖励金" + mTinkMon + "元");
                        List<RewardRecordListBean.ListBean> list = recordListBean.getList();
                        // Page 1 replaces the rows (first load or refresh); later pages are
                        // appended.
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }

                        // A page shorter than WalletApi.PAGE_SIZE is taken as the last one, so
                        // load-more stops; a full page keeps load-more open for another request.
                        if (list.size() < WalletApi.PAGE_SIZE) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        // An empty data field ends load-more without touching the list or the
                        // summary.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page > 1) page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                    showDialogForMe(RewardRecordActivity.this, "数据解析失败");
                }
            } else {
                if (page > 1) page--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fields listed in RewardRecordActivity$$ViewBinder; they stay null until this
        // call returns.
        ButterKnife.bind(this);
    }
    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_reward_record;
    }
}

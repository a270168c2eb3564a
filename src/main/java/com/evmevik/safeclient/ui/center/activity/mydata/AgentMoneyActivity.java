/*
 * Shows the user's earnings total and a paged list of earning records from WalletApi.earning_list,
 * with pull-to-refresh, load-more, and a button that opens WithdrawalActivity with the latest
 * total. The shared page counter drives every request: onResume and refresh set it to 1, and
 * loadMore raises it. AgentMoneyInfo_CallBack uses page to decide whether to replace or append the
 * list, and lowers it again on every failure path. ButterKnife.bind in onCreate fills the view
 * fields that the other methods use.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.evmevik.safeclient.model.AgentMoneyBean;
import com.evmevik.safeclient.ui.center.adapter.AgentMoneyAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;

import java.util.List;

//代叫收益
public class AgentMoneyActivity extends BaseActivity {
    TextView textTv;
    TextView numberTv;
    Button btnGetActivation;

    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    /**
     * Latest total from the server, set on each successful response that has a data body; until
     * then it is null, and the withdrawal screen receives a null extra.
     */
    private String user_earing;
    private AgentMoneyAdapter adapter;
    /**
     * 1-based page for the next request; page 1 makes the callback replace the list instead of
     * appending.
     */
    private int page = 1;
    private static final String INFO_TYPE = "2";

    @Override
    protected void initView() {
        setTitle("代叫收益", null, "", true, true, false);

        initAdapterView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after coming back from withdrawal. It
        // requests page 1, which replaces the list.
        page = 1;
        loadData();
    }

    private void loadData() {
        // The page number is sent as a string, for example "3" when page is 3.
        WalletApi.earning_list(app.getHttpUtil(), page + "", new AgentMoneyInfo_CallBack());
    }

    private void refreshData() {


        // Waits one second before reloading. Load-more was disabled by onRefresh and is re-enabled
        // here, so a load-more posted during the wait sees it disabled and does not advance page.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeRefreshList.setRefreshing(false);
                page = 1;
                loadData();
            }
        }, 1000);
    }

    private void loadMore() {
        // The enable check runs after the one-second delay, not when load-more fires, so a refresh
        // started in between cancels this step and page stays at 1.
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                page++;
                loadData();//加载更多
            }
        }, 1000);
    }

    private void initAdapterView() {
        adapter = new AgentMoneyAdapter(R.layout.list_balancefragment);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(emptyView);
        // Load-more is not fired on its own when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerview.setHasFixedSize(true);
        // The user must pull 300 pixels before a refresh starts.
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        btnGetActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AgentMoneyActivity.this, WithdrawalActivity.class);
                intent.putExtra("user_earning", user_earing);
                startActivity(intent);
            }
        });
        // Only set after initAdapterView has created adapter in initView; calling it earlier would
        // hit a null adapter.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Blocks pending load-more steps until refreshData re-enables it after its delay.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                refreshData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class AgentMoneyInfo_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable t, String strMsg) {
            super.onFailure(t, strMsg);
            // Undoes loadMore's increment so a retry asks for the same page: page 3 fails, page
            // drops to 2, and the next load-more requests 3 again. Page never goes below 1.
            if (page > 1) {
                page--;
            }
            adapter.getLoadMoreModule().loadMoreFail();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            ADJLogUtil.debugE(TAG, "AgentMoneyInfo_CallBack::" + response);

            if (KotlinSupportKt.codeBooleanKt(response)) {
                try {
                    String body = JsonUtil.getValue(response, "data");

                    // An empty data body leaves the list as it is and ends paging.
                    if (!TextUtils.isEmpty(body)) {

                        // The total is read from the data body's user_earing key, separately from
                        // the list parsed below.
                        user_earing = JsonUtil.getValue(body, "user_earing");

                        numberTv.setText(user_earing);

                        AgentMoneyBean agentMoneyBean = (AgentMoneyBean) JsonUtil.getMode2(body, AgentMoneyBean.class);
                        List<AgentMoneyBean.ListBean> list = agentMoneyBean.getList();
                        // Page 1 replaces the list, which drops old rows after a refresh or
                        // resume; later pages append.
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // A page shorter than WalletApi.PAGE_SIZE is taken as the last one and
                        // ends paging; a full page allows another load-more.
                        if (list.size() < WalletApi.PAGE_SIZE) {
                            //不够一页，显示没有更多数据布局
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            //显示加载更多
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }

                } catch (Exception e) {
                    // Any exception while parsing or reading the list, including a null list, is
                    // handled like a failed request, with the same page rollback.
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                    adapter.getLoadMoreModule().loadMoreFail();
                    showDialogForMe(AgentMoneyActivity.this, "数据解析失败");

                }
            } else {
                // A response whose code check fails rolls back page the same way and shows the
                // server's message field.
                if (page > 1) {
                    page--;
                }
                adapter.getLoadMoreModule().loadMoreFail();
                showDialogForMe(AgentMoneyActivity.this, JsonUtil.getValue(response, "message"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills textTv, numberTv, btnGetActivation, recyclerview and swipeRefreshList through the
        // matching ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_agemt_money;
    }
}

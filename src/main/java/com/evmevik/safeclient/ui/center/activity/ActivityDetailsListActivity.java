/*
 * Loads a paged list of activities near the user's current location and shows them in a
 * RecyclerView with pull-to-refresh and load-more at the bottom. The page field is shared by every
 * path: refresh resets it to 1, load-more increments it before requesting, and failures step it
 * back. ActivityDetailsCallBack replaces the list for page 1, appends for later pages, and ends
 * load-more on a short or empty page. Tapping an item opens ActivityDetailsActivity with that
 * item's activity id.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.pullview.AbPullToRefreshView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.ActiveListApi;
import com.evmevik.safeclient.model.ActivityDetailsListBean;
import com.evmevik.safeclient.ui.center.adapter.ActivityDetailsListAdapter;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * 活动消息
 */

public class ActivityDetailsListActivity extends BaseActivity {

    private RecyclerView recyclerview;

    private SwipeRefreshLayout swipeRefreshList;
    private AbPullToRefreshView mPullRefreshView;
    /**
     * 1-based page number sent with each request; failure paths step it back, but never below 1,
     * so the next load-more asks for the same page again.
     */
    private int page = 1;
    private ActivityDetailsListAdapter adapter ;
    /**
     * Holds the most recently parsed response; each successful parse overwrites it.
     */
    private ActivityDetailsListBean data;
    private boolean flag = true;

    @Override
    protected int getLayoutViewId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {
        setTitle("活动消息", null, "返回", true, true, false);

        // The request needs latitude and longitude, so without a location nothing is loaded and
        // the dialog closes the screen. The rest of setup is skipped, so the views and adapter are
        // never assigned and initListener sets nothing.
        if (app.getWholeParamter().getLocation() == null) {
            DialogUtil.create(this, "温馨提示", "当前定位失败，请返回首页刷新地图", "我知道了", null, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return;
        }
        LoadDatas();
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        swipeRefreshList = findViewById(R.id.swipeRefresh_list);
        adapter = new ActivityDetailsListAdapter(R.layout.item_activity_details);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(llm);
        View empty = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(empty);
        // Load-more does not fire when the first page is too short to fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerview.setHasFixedSize(true);
        // The pull must travel 300 pixels before a refresh triggers.
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
        // Registers the item container so the child-click listener set in initListener receives
        // taps on it.
        adapter.addChildClickViewIds(R.id.activity_detail_Rl);
        initListData();
    }

    @Override
    public void initListener() {
        if (adapter == null) {
            return;
        }
        // The position indexes the adapter's current data; that item's activity id goes to the
        // detail screen as a string extra named "activityId".
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ADJLogUtil.debugE("活动列表itme", ((ActivityDetailsListBean.DataBean.ListBean) adapter.getData().get(position)).getActivity_id() + "");
            Intent intent = new Intent(this, ActivityDetailsActivity.class);
            intent.putExtra("activityId", ((ActivityDetailsListBean.DataBean.ListBean) adapter.getData().get(position)).getActivity_id() + "");
            startActivity(intent);
        });

    }

    private void initListData() {
        //加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting the page, disabling load-more and clearing the list makes the reload
                // count as page 1, so the callback replaces the data instead of appending.
                page = 1;
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                adapter.setNewData(null);
                refreshData();
            }
        });
    }

    private void refreshData() {
        // Waits one second, then stops the spinner, re-enables load-more and requests page 1; the
        // no-argument Handler posts to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshList.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                LoadDatas();
            }
        }, 1000);
    }

    private void loadMore() {
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh disables load-more during the delay, so a pending load-more is dropped
                // here instead of advancing a page that was just reset.
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                page++;
                LoadDatas();
            }
        }, 1000);

    }

    public void LoadDatas() {
        // Sends the phone number, the current latitude and longitude, and the page as a string;
        // initView checks at entry that the location is not null.
        ActiveListApi.active_list(app.getHttpUtil(), loginBean.getPhone(), app.getWholeParamter().getLocation().getLatitude(), app.getWholeParamter().getLocation().getLongitude(), page + "", new ActivityDetailsCallBack());
    }

    private class ActivityDetailsCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();

        }

        @Override
        public void onFailure(Throwable e) {
            // Stepping the page back lets the retry offered by loadMoreFail request the same page,
            // e.g. failing on page 3 leaves page at 2 and the next load-more asks for 3 again.
            diaLog("活动消息加载失败");
            if (page > 1) page--;
            adapter.getLoadMoreModule().loadMoreFail();
            super.onFailure(e);
        }

        @Override
        public void onSuccess(String str) {
            // The response is parsed only when codeBooleanKt accepts it; otherwise the server's
            // "msg" is shown as a failure.
            if(KotlinSupportKt.codeBooleanKt(str)){
                try {
                    data = (ActivityDetailsListBean) JsonUtil.getMode2(str, ActivityDetailsListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error is reported to Bugly and then handled like a rejected
                    // response: the server message is shown and the page is stepped back.
                    CrashReport.postCatchedException(new RuntimeException("解析返回数据失败",e));
                    String msg = JsonUtil.getValue(str, "msg");
                    diaLog(msg);
                    if (page > 1) page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                    return;
                }

                // A missing data object or list is treated the same as an empty page.
                List<ActivityDetailsListBean.DataBean.ListBean> list = data.getData() != null ? data.getData().getList() : null;
                if (list != null && list.size() > 0) {
                    // Page 1 replaces the adapter's data; later pages are appended.
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // A page is treated as the last one when it holds fewer than 20 items, e.g. 13
                    // items on page 3 ends load-more, while exactly 20 leaves it open for page 4.
                    if (list.size() < 20) {
                             adapter.getLoadMoreModule().loadMoreEnd();
                    }else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                        // An empty page ends load-more, and the page number is left where it is.
                        adapter.getLoadMoreModule().loadMoreEnd();
                        return;
                }
            }else{
                String msg = JsonUtil.getValue(str, "msg");
                diaLog(msg);
                if (page > 1) page--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * Shows the message in a dialog whose only button just dismisses it.
     */
    public void diaLog(String msg) {
        DialogUtil.create(this, "温馨提示", msg, "我知道了", null, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }


}

/*
 * Shows the user's invoice records from WalletApi.invoice_list as a read-only list with
 * pull-to-refresh and load-more. Each loadData call creates a callback that remembers the page it
 * asked for. The reply uses that page, not the current field, to decide between replacing and
 * appending. On failure the callback steps the shared page back only if no later request has moved
 * it. A refresh disables load-more, waits one second, then re-enables it, resets page to 1 and
 * reloads.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evmevik.safeclient.model.DebitNoteRecordBean;
import com.evmevik.safeclient.ui.center.adapter.DebitNoteRecordAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;

public class DebitNoteRecordActivity extends BaseActivity {
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    TextView customerPhone;

    private DebitNoteRecordAdapter adapter;
    /**
     * One-based page last requested, shared by refresh, load-more and every callback.
     */
    private int page = 1;

    private boolean flag = true;

    /**
     * Holds the most recently parsed response and is overwritten by each parse.
     */
    private DebitNoteRecordBean debitNoteRecordBean;

    private DebitNoteRecordAdapter debitNoteRecordAdapter;
    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_debitnote_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private Context context;

    @Override
    protected void initView() {
        setTitle("开票记录", null, "", true, true, false);
        context = this;
        titleView.setVisibility(View.VISIBLE);
        // initAdapter must come before loadData, because the reply is written into adapter.
        initAdapter();
        loadData();
    }

    @Override
    public void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //上拉加载更多
                loadMore();
            }
        });

        //设置刷新样式
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);

        View view = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata,
                null
                , false);
        adapter.setEmptyView(view);
        // 设置下拉刷新回调
        swipeRefreshList.setOnRefreshListener(() -> {
            // Disabling load-more makes a pending loadMore runnable return without advancing page.
            page = 1;
            //刷新将 LoadMore 关闭
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            refreshData();//下拉刷新
        });


    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // After one second, load-more is enabled again and the spinner is hidden. Then page 1 is
        // requested, and its reply replaces the list.
        new Handler().postDelayed(() -> {
            //打开 LoadMore
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            //加载完数据设置为不刷新状态，将下拉进度收起来
            swipeRefreshList.setRefreshing(false);
            page = 1;
            loadData();
        }, 1000);
    }

    /**
     * 上拉加载更多数据
     */
    private void loadMore() {
        // The page number advances before the request. The callback steps it back if the request
        // fails.
        recyclerview.postDelayed(() -> {
            if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                return;
            }
            page++;
            loadData();
        }, 1000);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // A new callback is built for each request and captures the current page as its
        // requestPage.
        WalletApi.invoice_list(app.getHttpUtil(), page + "", new OrderInfo_CallBack());
    }

    class OrderInfo_CallBack extends AsyncHttpResponseHandler {

        /**
         * Set when loadData constructs the callback, after loadMore has advanced page; a load-more
         * from page 2 gives requestPage 3.
         */
        private final int requestPage = page;

        private void failLoadMore() {
            // Rolls back only if this request moved page and nothing has moved it since. If page 3
            // fails after a refresh reset page to 1, page stays 1, and a page-1 failure never
            // lowers it.
            if (requestPage > 1 && page == requestPage) {
                page--;
            }
            adapter.getLoadMoreModule().loadMoreFail();
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            dissmissProgressDialog();
            ADJLogUtil.debugE(TAG, "onSuccess = " + content);
            if (null == content) {
                showToast(DebitNoteRecordActivity.this, "数据异常");
                return;
            }
            // Removes every leading byte order mark, repeated ones included, before parsing.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1, content.length());
                }
            }
            try {
                // Parsing happens before the code check. A null result shows a toast and marks
                // the load as failed.
                debitNoteRecordBean = (DebitNoteRecordBean) JsonUtil.getMode2(content,DebitNoteRecordBean.class);
                if (debitNoteRecordBean == null){
                    showToast(context, "解析数据错误");
                    failLoadMore();
                    return;
                }
                if (KotlinSupportKt.codeBooleanKt(content)) {
                    List<DebitNoteRecordBean.DataBean.ListBean> list = debitNoteRecordBean.getData().getList();
                    // Uses requestPage, so a page-1 reply replaces the list even if page has moved
                    // since.
                    if (requestPage == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // A page shorter than WalletApi.PAGE_SIZE, an empty one included, ends
                    // load-more; a full page keeps it open.
                    if (list.size() < WalletApi.PAGE_SIZE) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    failLoadMore();
                }

            } catch (Exception e) {
                // Also reached when the parsed bean has a null data object or list.
                failLoadMore();
                e.printStackTrace();
                showDialogForMe(context, "解析数据错误");
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // Applies the same rollback as a bad response code, then shows the network error
            // dialog.
            failLoadMore();
            ADJLogUtil.debugE(TAG, "onFailure ==>" + error.getMessage());
            showDialogForMe(context, "网络异常，请检查网络");
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Builds adapter and attaches it to the list. Must run before loadData and initListener, since
     * both use adapter.
     */
    private void initAdapter() {
        adapter = new DebitNoteRecordAdapter(R.layout.list_debitnote_record_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //设置RecyclerView的布局管理器,默认VERTICAL 就是纵向
        recyclerview.setLayoutManager(linearLayoutManager);
        View view = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata,
                null
                , false);
        adapter.setEmptyView(view);

        // Load-more is not triggered automatically when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
    }
}

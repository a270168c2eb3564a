/*
 * Lists the trips the server reports as invoiceable, page by page, and lets the user tick items
 * one at a time or all at once while showing the sum of the ticked prices. The selection lives in
 * the static orderlist. The item click, the select-all box and pull-to-refresh all change it
 * before calling RefreshOrder to redraw the total. Pages come from WalletApi.get_can_invoice using
 * the page field. The callback replaces the adapter data for page 1, appends later pages, and ends
 * load-more once a page comes back short. The confirm button only finishes the activity, and
 * because orderlist is static its contents stay reachable afterwards.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.evmevik.safeclient.model.DebitNoteOrderBean;
import com.evmevik.safeclient.ui.center.adapter.DebitNoteOrderAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DebitNoteOrderActivity extends BaseActivity {
    RelativeLayout remarks;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    CheckBox checkBoxAll;
    TextView orderAllMoney;
    Button btnConfirm;
    RelativeLayout layoutAll;

    /**
     * Holds only the latest page parsed in the callback; the adapter's data is the full loaded
     * list.
     */
    private List<DebitNoteOrderBean.DataBean.ListBean> list;
    /**
     * Selected items, held as the same objects the adapter holds, so the remove in the item click
     * matches them.
     */
    public static List<DebitNoteOrderBean.DataBean.ListBean> orderlist;

    private DebitNoteOrderAdapter adapter;
    /**
     * One-based number of the page last requested. Load-more raises it before the request, and the
     * callback lowers it again on failure, never below 1.
     */
    private int page = 1;
    /**
     * Gives the total two fixed decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private boolean flag = true;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_debitnote_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private Context context;

    @Override
    protected void initView() {
        setTitle("可选择行程", null, "返回", true, true, false);
        context = this;
        initAdapter();
        loadData();
        // A new list replaces any selection left in the static field by an earlier instance.
        orderlist = new ArrayList<>();
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Sets the check flag on every loaded item without redrawing and without touching orderlist.
     * The caller must notify the adapter and rebuild orderlist itself. Items on pages not yet
     * loaded are not affected.
     */
    public void ChangeList(boolean IsAllCheck) {
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setIscheck(IsAllCheck);
            }
        }
    }
    private double all_money;
    /**
     * Recomputes the total from scratch by parsing each selected item's price string, so a price
     * that is not a number throws NumberFormatException. For prices "10.5" and "3" the sum is
     * 13.5, and the text reads the label followed by "13.50元". With orderlist null, the text is
     * left unchanged.
     */
    public void RefreshOrder() {
        if (orderlist != null) {
            all_money = 0;
            for (int i = 0;i < orderlist.size(); i++) {
                all_money = all_money + Double.parseDouble(orderlist.get(i).getPrice());
            }
            String str1 = "合计："+ df.format(all_money)+"元";

            SpannableString ss1 = new SpannableString(str1);
            // The first three characters, the label and its colon, get one color. The amount and
            // unit, from index 3 to the end, get the other.
            ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#2484DA")), 3, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderAllMoney.setText(ss1);
        }
    }

    @Override
    public void initListener() {
        checkBoxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are set before the redraw so the rows show the new state. The
                // selection below is then rebuilt to match.
                ChangeList(checkBoxAll.isChecked());
                adapter.notifyDataSetChanged();
                if (checkBoxAll.isChecked()){
                    orderlist.clear();
                    // Copies only the items loaded so far, so later pages arrive unchecked and
                    // outside the selection. With no items loaded the list stays empty and confirm
                    // keeps its previous state.
                    orderlist.addAll(adapter.getData());
                    if (orderlist.size() > 0){
                        btnConfirm.setEnabled(true);
                    }
                }else {
                    orderlist.clear();
                    btnConfirm.setEnabled(false);
                }
                RefreshOrder();
            }

        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only a click on a view with id fee_layout_rl toggles the selection; any other id
                // leaves everything unchanged.
                switch (view.getId()) {
                    case R.id.fee_layout_rl:
                        // The old state is read before toggling, so the branch below adds a newly
                        // ticked item and removes a newly unticked one.
                        boolean checkBox_time = adapter.getData().get(i).isIscheck();
                        LogUtil.loge("123","checkBox_time=="+adapter.getData().get(i).isIscheck());
                        adapter.getData().get(i).setIscheck(!adapter.getData().get(i).isIscheck());
                            if (!checkBox_time) {
                                orderlist.add(adapter.getData().get(i));

                                btnConfirm.setEnabled(true);
                            } else {
                                orderlist.remove(adapter.getData().get(i));

                                // Confirm is disabled only once the last selected item has been
                                // removed.
                                if (orderlist.size()<1) {
                                    btnConfirm.setEnabled(false);
                                }
                            }
                        // The select-all box follows the counts: with 10 items loaded and 10
                        // selected it is ticked, and with 9 selected it is cleared.
                        if (adapter.getData().size() == orderlist.size()){
                            checkBoxAll.setChecked(true);
                        }else if (adapter.getData().size() != orderlist.size()) {
                            checkBoxAll.setChecked(false);
                        }
                        // Redraws only the toggled row instead of the whole list.
                        adapter.notifyItemChanged(i);
                        RefreshOrder();
                        break;
                }
            }
        });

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

        // This is set after initAdapter's empty view, so this layout is the one in effect when the
        // list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata,
                null
                , false);
        adapter.setEmptyView(view);
        // 设置下拉刷新回调
        swipeRefreshList.setOnRefreshListener(() -> {
            // Refresh drops the selection and zeroes the total first. Disabling load-more makes
            // any pending loadMore runnable return without requesting a page.
            page = 1;
            orderlist.clear();
            checkBoxAll.setChecked(false);
            btnConfirm.setEnabled(false);
            RefreshOrder();
            //刷新将 LoadMore 关闭
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            refreshData();//下拉刷新
        });
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // After a one-second delay, load-more is enabled again and the spinner is hidden, and only
        // then is page 1 requested.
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
        // If a refresh disables load-more during the one-second delay, the runnable returns and
        // page is left unchanged. Otherwise page advances before the request.
        recyclerview.postDelayed(() -> {
            if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                return;
            }
            page++;
            loadData();
        }, 1000);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Back and confirm both just finish; the chosen items remain in the static orderlist.
        switch (v.getId()) {
            case R.id.back_btn1:
            case R.id.back_text:
                finish();
                break;
            case R.id.btn_confirm:
                finish();
                break;
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Sends the page field as a decimal string, read at call time.
        WalletApi.get_can_invoice(app.getHttpUtil(), page + "", new OrderInfo_CallBack());
    }

    /**
     * Handles one page response. It reads the page field as it is when the reply is handled, not
     * the page that was requested.
     */
    class OrderInfo_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            ADJLogUtil.debugE(TAG, "onStart>>>>>>>>>>>>>>>>11111");
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            dissmissProgressDialog();
            ADJLogUtil.debugE(TAG, "onSuccess = " + content);
            if (null == content) {
                showToast(DebitNoteOrderActivity.this, "数据异常");
                return;
            }
            // Strips every leading byte order mark, repeated ones included, so the code check and
            // the JSON parser see text starting at the payload.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1, content.length());
                }
            }
            try {
                // The response code is checked on the raw text before parsing; a failed check goes
                // to the failure branch below.
                if (KotlinSupportKt.codeBooleanKt(content)) {
                    DebitNoteOrderBean debitNoteOrderBean = (DebitNoteOrderBean) JsonUtil.getMode2(content,DebitNoteOrderBean.class);
                    list = debitNoteOrderBean.getData().getList();
                    // Page 1 replaces the adapter data, so a refresh discards earlier pages; later
                    // pages are appended.
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }

                    // A page with fewer items than WalletApi.PAGE_SIZE, an empty one included,
                    // marks the end and stops load-more. A full page allows another request.
                    if (list.size() < WalletApi.PAGE_SIZE) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // Stepping page back makes the next load-more ask for the same page again;
                    // page 1 is never lowered.
                    if (page > 1) page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            } catch (Exception e) {
                // Catches parse errors as well as a null data object or list in the parsed bean,
                // and treats them like a failed load.
                if (page > 1) page--;
                adapter.getLoadMoreModule().loadMoreFail();
                e.printStackTrace();
                showDialogForMe(context, "解析数据错误");
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Network failures roll page back and mark load-more failed, the same as a bad
            // response code.
            super.onFailure(error, content);
            if (page > 1) page--;
            adapter.getLoadMoreModule().loadMoreFail();
            ADJLogUtil.debugE(TAG, "onFailure ==>" + error.getMessage());
            showDialogForMe(context, "网络异常，请检查网络");
        }

    }



    /**
     * Must run before loadData and initListener, since both use adapter.
     */
    private void initAdapter() {
        adapter = new DebitNoteOrderAdapter(R.layout.list_debitnote_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //设置RecyclerView的布局管理器,默认VERTICAL 就是纵向
        recyclerview.setLayoutManager(linearLayoutManager);
        View view = LayoutInflater.from(this).inflate(R.layout.no_kaipiao_record,
                null
                , false);
        adapter.setEmptyView(view);
        // Load-more is not triggered automatically when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerview.setHasFixedSize(true);
        // Sets how far the list must be pulled before a refresh starts.
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
        //设置点击事件
        adapter.addChildClickViewIds(R.id.fee_layout_rl,R.id.checkBox_time);
    }
}

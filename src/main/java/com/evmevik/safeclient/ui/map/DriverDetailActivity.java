/*
 * Shows one driver's profile and paged comments, and lets the user place an order with that
 * driver. initDatas reads the driver id from the DriverInfo extra, requests the profile into
 * driverListInfo through DriverQrcode_callBack, and starts loading comment page 1. Pull-to-refresh
 * resets page to 1 and load-more raises it. ListCallBack replaces or appends rows and steps page
 * back on any failure. make_order does nothing until the profile has arrived, and
 * MyOneKey_CallBack reports the result in a dialog whose button closes the screen when the code is
 * "1000".
 */
package com.evmevik.safeclient.ui.map;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.DriverApi;
import com.evmevik.safeclient.api.OneKeyCallDriverApi;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.model.DriverBean;
import com.evmevik.safeclient.model.DriverCommentBean;
import com.evmevik.safeclient.model.ScanCodeOrderBean;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.adapter.DriverCommentListAdapter;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.view.CircleImageView;
import com.evmevik.safeclient.view.RatingBar;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * 司机详情界面
 */
public class DriverDetailActivity extends BaseActivity {
    /**
     * Taken from the DriverInfo extra and sent with every comment page request.
     */
    private String driver_id;
    /**
     * These view fields are package-private and are not set here; DriverDetailActivity$$ViewBinder
     * assigns them by id and clears them on unbind.
     */
    ImageView btImage;
    Button btSelect;
    TextView topLine;
    TextView tvNumber;
    TextView tvNativePlace;
    LinearLayout messageDriver;
    LinearLayout linearlMessage;
    TextView tvDrivingYears;
    TextView tvUser;
    TextView viewLine;
    CircleImageView driverPhoto;
    TextView driverName;
    RatingBar ratingbar;
    TextView driverDistanceTv;
    RecyclerView recyclerview;
    RelativeLayout btSelect2;
    SwipeRefreshLayout swipeRefreshList;
    Button btSelectBusy;
    Button btSelectClose;
    /**
     * The one-based comment page that LoadDatas requests next. Refresh resets it to 1, load-more
     * raises it, and a failed page lowers it again.
     */
    private int page = 1;
    private DriverCommentListAdapter adapter;
    private DriverCommentBean data;
    private UserBean user;
    /**
     * The driver profile from DriverQrcode_callBack. It stays null until that response parses, and
     * make_order returns early while it is null.
     */
    private ScanCodeOrderBean.DataBean driverListInfo;

    @Override
    protected void initView() {
        setTitle("司机详情", "", "", true, true, true);

        initDatas();
    }

    private void initDatas() {
        driver_id = ((DriverBean.DriverListInfo) getIntent().getSerializableExtra("DriverInfo")).getDriver_id();
        // Longitude is passed before latitude here, each sent as a string.
        DriverApi.driver_qrcode_data(app.getHttpUtil(), app.getWholeParamter().getLocation().getLongitude() + "", app.getWholeParamter().getLocation().getLatitude() + "", driver_id, new DriverQrcode_callBack());
        user = app.getUser_2();
        // Requests the current page, which is 1 at this point, so the first response replaces the
        // adapter contents.
        LoadDatas();

        adapter = new DriverCommentListAdapter(R.layout.list_user_item);
        //设置LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);

        View view = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(view);
        // Load-more fires only once the rows fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        recyclerview.setHasFixedSize(true);
        //设置swipeRefreshList的缓冲区域
        swipeRefreshList.setDistanceToTriggerSync(300);
        //设置Adapter
        recyclerview.setAdapter(adapter);

        initListData();
    }

    private void initListData() {

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        //设置下拉进度的颜色
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

        //下拉刷新监听
        swipeRefreshList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh turns load-more off and clears the rows first. A load-more tick queued
                // by loadMore then sees load-more disabled and skips, and the page-1 result lands
                // in an empty list.
                page = 1;
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                adapter.setNewData(null);
                refreshData();
            }
        });
    }

    private void refreshData() {
        // After a 1000 ms delay the spinner stops, load-more is turned back on, and the page reset
        // to 1 just before is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新完成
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
                // Skips while a refresh has load-more turned off, so page is not pushed past the
                // page-1 reload.
                if (!adapter.getLoadMoreModule().isEnableLoadMore()) {
                    return;
                }
                // Raises page before the request so it asks for the next page; ListCallBack steps
                // it back if that page fails.
                page++;
                LoadDatas();
            }
        }, 1000);
    }

    public void LoadDatas() {
        UserApi.get_driver_comment_list(app.getHttpUtil(), driver_id, page, new ListCallBack());
    }


    @Override
    public void initListener() {
        // btSelect and btSelect2 place the same order; only btSelect's enabled state follows the
        // driver status.
        btSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                make_order();


            }
        });
        btSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                make_order();
            }
        });
    }

    private void make_order() {
        // Without a profile there is no driver id to order with, so the tap is ignored.
        if (driverListInfo == null) {
            return;
        }
        showProgressDialog();
        double longitude = app.getWholeParamter().getLocation().getLongitude();
        double latitude = app.getWholeParamter().getLocation().getLatitude();
        LatLng location = new LatLng(latitude, longitude);
        // Sends the current location, HomeMapActivity.address, the user and the profile's driver
        // id.
        OneKeyCallDriverApi.make_order(app.getHttpUtil(), "", "", "", "", location, HomeMapActivity.address, user, driverListInfo.getDriver_id(), "1", user.getPhone() + "", "", app.getLaobingORandaijia() + "", "", app.getDaiJiaoandaijia(), new MyOneKey_CallBack());
    }


    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_driverlist;
    }

    private class DriverQrcode_callBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge(TAG, "DriverQrcode_callBack::" + content);
            // When codeBooleanKt rejects the response, the profile views and the order button keep
            // their previous state.
            if (KotlinSupportKt.codeBooleanKt(content)) {
                driverListInfo = JsonUtil.json2Bean(content, ScanCodeOrderBean.class).getData();

                if (driverListInfo != null) {
                    tvNativePlace.setText(driverListInfo.getDriver_level() + "级");
                    tvNumber.setText(driverListInfo.getProxy_driver_count() + "次");
                    tvDrivingYears.setText(driverListInfo.getDrive_year() + "年");
                    Glide.with(DriverDetailActivity.this).load(driverListInfo.getPortrait()).asBitmap().error(R.drawable.logo_avatar).into(driverPhoto);

                    driverName.setText(driverListInfo.getReal_name());
                    ratingbar.setStepSize(RatingBar.StepSize.Half);
                    // driver_score arrives as text and is parsed to a float, after the bar has
                    // been set to half-star steps.
                    ratingbar.setStar(Float.parseFloat(driverListInfo.getDriver_score()));
                    driverDistanceTv.setText("当前该司机位置距离您" + driverListInfo.getDistance() + "公里");


                    String status = driverListInfo.getStatus();
                    // Status "2" enables the button with the order-now label. Status "1" shows in
                    // service and any other value shows off duty, and both of those leave the
                    // button disabled.
                    btSelect.setEnabled("2".equals(status));
                    btSelect.setText("2".equals(status) ? "立即下单" : "1".equals(status) ? "服务中" : "已下班");

                }
            }

        }
    }

    private class MyOneKey_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            // make_order has already shown the dialog. Showing it here and dismissing it in
            // onSuccess, onFailure and onFinish closes it whichever path ends the request.
            showProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, String s) {
            dissmissProgressDialog();
            ADJLogUtil.debugE(TAG, "MyOneKey_CallBack onSuccess = " + s);
            if (s == null) {
                return;
            }
            if (s != null) {
                // Strips every leading U+FEFF byte order mark, so the JSON lookup starts at the
                // real content.
                while (s.startsWith("\ufeff")) {
                    s = s.substring(1);
                }
            }
            try {
                String code = com.evmevik.safeclient.util.JsonUtil.getValue(s, "code");
                String msg = com.evmevik.safeclient.util.JsonUtil.getValue(s, "message");
                // If getValue yields null for code, equals throws and the catch below turns that
                // into the data-error toast.
                if (code.equals("1000")) {
                    // On "1000" the stored user is refreshed, and the dialog's button finishes
                    // this screen. Any other code shows the message with a button that only closes
                    // the dialog.
                    app.refreshUserBean(DriverDetailActivity.this);

                    DialogUtil.create(DriverDetailActivity.this, "温馨提示", msg, "我知道了", null, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            finish();
                        }
                    });

                } else {
                    DialogUtil.create(DriverDetailActivity.this, "温馨提示", msg, "我知道了", null, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
                showToast("数据异常");
            }

        }

        @Override
        public void onFailure(Throwable error, String content) {
            dissmissProgressDialog();
            super.onFailure(error, content);
            // The order may still have gone through, so the toast asks the user to check instead
            // of reporting failure.
            showToast("网络拥堵，请查看是否下单成功");
        }

        @Override
        public void onFinish() {
            dissmissProgressDialog();
        }

    }

    private class ListCallBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            if (KotlinSupportKt.codeBooleanKt(content)) {
                try {
                    // A parse failure is reported to Bugly and handled like a failed page: page
                    // steps back and load-more shows the failure.
                    data = JsonUtil.json2Bean(content, DriverCommentBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(new RuntimeException("解析返回数据失败", e));
                    if (page > 1) page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                    return;
                }
                // A missing data object is treated the same as an empty list.
                List<DriverCommentBean.DataEntity.ListEntity> list = data.getData() != null ? data.getData().getList() : null;
                if (list != null && list.size() > 0) {
                    // Page 1, as after a refresh, replaces the rows; later pages are appended.
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // Fewer than 20 rows counts as the last page. Exactly 20 leaves load-more
                    // open, so a final full page leads to one more request, which comes back empty
                    // and ends it.
                    if (list.size() < 20) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        //完成本次加载
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    //隐藏加载更多
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                //加载更多失败

                if (page > 1) page--;
                // A rejected code is treated like a network failure.
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // page never drops below 1. Example: page 3 fails, page goes back to 2, and the next
            // load-more raises it to 3 and retries.
            if (page > 1) page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}

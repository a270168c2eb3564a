/*
 * Loads a package list for the device's current location and opens a detail screen for the tapped
 * package. initView registers with EventBus, sets the title and builds the adapter, and building
 * the adapter starts the request. The callback parses the response into bean and hands its data
 * list to the adapter. bean is shared between that callback and the click listener. A
 * LongOrdersEvent closes the screen, and onDestroy drops the EventBus registration.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.ui.center.activity.order.adapter.LongPackageListAdapter;
import com.evmevik.safeclient.ui.center.activity.order.bean.LongOrdersEvent;
import com.evmevik.safeclient.ui.center.activity.order.bean.LongPackageListBean;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LongDistancePackageActivity extends BaseActivity {

    /**
     * Filled by the view binder; initAdapter uses both fields, so they must be bound before
     * initView runs.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;

    private LongPackageListAdapter adapter;
    /**
     * Holds the last parsed response, and the click listener sends it whole to the detail screen.
     */
    private LongPackageListBean bean;
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        setTitle("长途包时代驾","","",true,true,true);

        initAdapter();
    }

    private void initAdapter() {
        adapter = new LongPackageListAdapter(R.layout.item_long_package_list);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(inflate);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        // Pull-to-refresh is turned off, so the list is loaded only once per initView.
        swipeRefreshList.setEnabled(false);
        swipeRefreshList.setRefreshing(false);
        recyclerview.setAdapter(adapter);
        // Only taps on the long_package_ll view inside a row reach the child-click listener set in
        // initListener.
        adapter.addChildClickViewIds(R.id.long_package_ll);


        initListData();
    }

    private void initListData() {
        // Longitude and latitude come from the shared location and are sent as plain decimal
        // strings.
        OrderApi.get_rule_far_packtime(app.getHttpUtil(), app.getWholeParamter().getLocation().getLongitude() + "", app.getWholeParamter().getLocation().getLatitude() + "",
                new package_time_CallBack());
    }

    private class package_time_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge("123","package_time_CallBack="+content);
            // A non-success response or a null data list leaves the adapter unchanged, so on the
            // first load the empty view stays.
            if (KotlinSupportKt.codeBooleanKt(content)) {
                bean = (LongPackageListBean) JsonUtil.getMode2(content, LongPackageListBean.class);
                if(bean.getData()!=null){
                    // Diffs the new list against the current rows instead of replacing all of
                    // them.
                    adapter.setDiffNewData(bean.getData());
                }
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    }


    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            Intent intent = new Intent(LongDistancePackageActivity.this, LongPackageDetailsActivity.class);
            Bundle bundle = new Bundle();
            // Rows come only from a successful parse, so bean is set whenever a row can be tapped.
            bundle.putParcelable("bean", bean);
            // The tapped item itself, not its index, is stored under the key "position".
            bundle.putParcelable("position", (Parcelable) (LongDistancePackageActivity.this.adapter).getData().get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongOrdersEventEventEvent(LongOrdersEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_long_distance_package;
    }
}

/*
 * Shows a list of merchant discount items near the user's position. initView sends a
 * business_coupon request with the shared location, builds the RecyclerView and its adapter, and
 * registers the ad image as a clickable child view. The response arrives in MyVipCallBack, which
 * fills the adapter and keeps the same list in data. initListener's click handler then reads the
 * tapped row from that list to open a WebViewActivity with its title and url.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.model.DiscountMerchantBean;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.ui.map.adapter.DiscountMerchantAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

// 商户优惠
public class DiscountMerchantActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private DiscountMerchantAdapter adapter;
    /**
     * Holds the list last handed to the adapter; the child-click handler indexes into it by
     * adapter position, so it has to be the same list the adapter shows.
     */
    private List<DiscountMerchantBean.DataBean.ListBean> data;
    @Override
    protected void initView() {
        setTitle("商户优惠", null, "返回", true, true, false);
        //集合一些返回值
        WholeParamter wholeParamter =app.getWholeParamter();
        // Without the shared parameters there is no location to send, so the screen stops before
        // sending the request or building the list.
        if (wholeParamter == null) {
            return;
        }
        // Latitude is passed before longitude, and each is turned into a string by joining it with
        // an empty string.
        UserApi.business_coupon(app.getHttpUtil(),wholeParamter.getLocation().getLatitude()+"",wholeParamter.getLocation().getLongitude()+"",new MyVipCallBack());

        recyclerView = findViewById(R.id.recyclerview);
        adapter = new DiscountMerchantAdapter(R.layout.item_discount);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        View view = LayoutInflater.from(this).inflate(R.layout.item_rv_refresh_component_nodata, null);
        // The adapter shows this view whenever it holds no rows, for example before the response
        // arrives.
        adapter.setEmptyView(view);
        // Stops load-more from firing when the first screen of rows does not fill the list.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerView.setAdapter(adapter);

        // Registers the ad image so that taps on it reach the OnItemChildClickListener set in
        // initListener.
        adapter.addChildClickViewIds(R.id.guanggao_img);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.include_recyclerview;
    }

    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //广告的跳转
                Intent intent = new Intent(DiscountMerchantActivity.this, WebViewActivity.class);
                // position is the adapter position, and it matches data because setNewData was
                // given this same list.
                intent.putExtra("title",data.get(position).getTitle());
                intent.putExtra("url",data.get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    private class MyVipCallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable e) {
            super.onFailure(e);
        }

        @Override
        public void onSuccess(String s) {
            ADJLogUtil.debugE(TAG, "MyVipCallBack==" + s);
            // Only a code field of "1000" takes the list path; any other value marks load-more as
            // failed and shows the msg field in a toast.
            if (TextUtils.equals(JsonUtil.getValue(s, "code"),"1000")){
                DiscountMerchantBean discountMerchantBean = (DiscountMerchantBean) JsonUtil.getMode2(s,DiscountMerchantBean.class);
                // An empty or absent list leaves the current rows as they are and ends load-more.
                if (discountMerchantBean.getData().getList() != null && discountMerchantBean.getData().getList().size()> 0) {
                    data = discountMerchantBean.getData().getList();
                    adapter.setNewData(data);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }else {
                adapter.getLoadMoreModule().loadMoreFail();
                showToast(JsonUtil.getValue(s, "msg"));
            }
        }
    }
}

/*
 * Shows one advertising image per row for a paged list of merchants, loading each image from the
 * item's address; implementing LoadMoreModule gives the screen the adapter's load-more support.
 */
package com.evmevik.safeclient.ui.map.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DiscountMerchantBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 优惠商家广告列表：每行一张广告图（点击跳转由 DiscountMerchantActivity 处理）。
 */
public class DiscountMerchantAdapter extends BaseQuickAdapter<DiscountMerchantBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public DiscountMerchantAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountMerchantBean.DataBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.guanggao_img);
        // Glide loads the image in the background into this row's ImageView, and because it
        // targets that view, a reused row gets the new item's image rather than the old one.
        Glide.with(getContext()).load(item.getImg()).into(imageView);
    }
}

/*
 * Binds each coupon of a paged list to a row, its amount in money_tv and its name in name_tv;
 * implementing LoadMoreModule gives the owning screen the adapter's load-more support for further
 * pages.
 */
package com.evmevik.safeclient.ui.map.adapter;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.CouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 活动详情中的优惠券列表：金额与名称。
 */
public class ActivityDetailsAdapter extends BaseQuickAdapter<CouponBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public ActivityDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean.ListBean item) {
        helper.setText(R.id.money_tv, item.getMoney());
        helper.setText(R.id.name_tv, item.getName());
    }
}

/*
 * Binds long-package pricing entries to rows: each DataBean fills four text views with its
 * contain_start_hour, km string, start price string and hour string.
 */
package com.evmevik.safeclient.ui.center.activity.order.adapter;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.activity.order.bean.LongPackageListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LongPackageListAdapter extends BaseQuickAdapter<LongPackageListBean.DataBean,BaseViewHolder> {
    public LongPackageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LongPackageListBean.DataBean item) {
        // Concatenation turns the hour value into its string form before it is set on the view.
        helper.setText(R.id.contain_start_hour_tv, item.getContain_start_hour() + "");
        helper.setText(R.id.contain_start_km_tv, item.getContain_start_km_str());
        helper.setText(R.id.start_price_tv, item.getStart_price_str());
        helper.setText(R.id.unit_tv, item.getContain_start_hour_str());

    }
}

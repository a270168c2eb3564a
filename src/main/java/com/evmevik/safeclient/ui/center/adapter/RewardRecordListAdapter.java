/*
 * Shows reward records as rows of creation time, content text and amount.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.text.Html;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.RewardRecordListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RewardRecordListAdapter extends BaseQuickAdapter<RewardRecordListBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public RewardRecordListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardRecordListBean.ListBean item) {
        helper.setText(R.id.add_time, item.getCreate_time());
        helper.setText(R.id.order_sn, item.getContent());
        // The amount is rendered from HTML as a colored span with a leading minus sign and the
        // yuan unit, e.g. a money value of 5 shows as "-5元".
        helper.setText(R.id.accounts, Html.fromHtml("<font color='#438ADC'>-" + item.getMoney() + "元</font>"));
    }
}

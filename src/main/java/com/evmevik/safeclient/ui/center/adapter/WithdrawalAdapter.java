/*
 * Lists withdrawal requests as time, amount in yuan and a colored status label.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.text.Html;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.WithdrawalBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WithdrawalAdapter extends BaseQuickAdapter<WithdrawalBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public WithdrawalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalBean.ListBean item) {
        helper.setText(R.id.add_time, item.getTime());
        // The amount is shown as given with the yuan suffix, e.g. 100 becomes "100元".
        helper.setText(R.id.order_sn, item.getMoney() + "元");
        // Status "0" reads as awaiting transfer, "1" as transferred, and any other value as
        // transfer failed, each in its own color through an HTML font span.
        if (item.getStatus().equals("0")) {
            helper.setText(R.id.accounts, Html.fromHtml("<font color='#666666'>待转账"));
        } else if (item.getStatus().equals("1")) {
            helper.setText(R.id.accounts, Html.fromHtml("<font color='#297BD9'>已转账"));
        } else {
            helper.setText(R.id.accounts, Html.fromHtml("<font color='#EA1515'>转账失败"));
        }
    }
}

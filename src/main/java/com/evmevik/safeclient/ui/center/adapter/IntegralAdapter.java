/*
 * Lists points records that can load more, showing the time, the source, and the amount marked as
 * spent or earned.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.text.Html;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.AccountFundBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class IntegralAdapter extends BaseQuickAdapter<AccountFundBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public IntegralAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AccountFundBean.ListBean balanceData) {
        baseViewHolder.setText(R.id.add_time,balanceData.getAdd_time());
        baseViewHolder.setText(R.id.order_sn,balanceData.getFrom());
        // The order_sn field acts as a direction flag here: "1" shows the amount dark with "- ",
        // and anything else shows it blue with "+ ". For example, accounts "20" with flag "1"
        // shows "- 20". A null flag throws NullPointerException.
        if (balanceData.getOrder_sn().equals("1")){
            baseViewHolder.setText(R.id.accounts, Html.fromHtml("<font color='#090404'>- "+ balanceData.getAccounts()+"</font>"));
        }else{
            baseViewHolder.setText(R.id.accounts,Html.fromHtml("<font color='#438ADC'>+ "+ balanceData.getAccounts()+"</font>"));
        }
    }

}

/*
 * Binds each fund record into a row with its time, source and amount, and colours the amount
 * according to the record's type. LoadMoreModule supports paging.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.text.Html;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.AccountFundBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BalanceDataAdapter extends BaseQuickAdapter<AccountFundBean.ListBean,BaseViewHolder> implements LoadMoreModule {

    public BalanceDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountFundBean.ListBean item) {
        helper.setText(R.id.add_time,item.getAdd_time());
        helper.setText(R.id.order_sn,item.getFrom());
        // Type 1 shows the amount in the dark colour with a leading space and no sign. Every other
        // type shows it in blue with "+" in front, so 20 becomes "+20".
        if (item.getType()==1){
            helper.setText(R.id.accounts, Html.fromHtml("<font color='#090404'> "+item.getAccounts()+"</font>"));
        }else {
            helper.setText(R.id.accounts,Html.fromHtml("<font color='#438ADC'>+"+item.getAccounts()+"</font>"));
        }

    }
}

/*
 * Lists money records that can load more, showing the time, the source, and the amount coloured by
 * sign.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.text.Html;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.GiveMoneyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GiveMoneyAdapter extends BaseQuickAdapter<GiveMoneyBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public GiveMoneyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiveMoneyBean.ListBean balanceData) {
        baseViewHolder.setText(R.id.add_time,balanceData.getAdd_time());
        baseViewHolder.setText(R.id.order_sn,balanceData.getForm());
        // The money must parse as a double, or the call throws. A positive amount shows in blue
        // with "+ ", so "12.5" becomes "+ 12.5". Zero or a negative amount shows in a dark colour
        // with its own sign, so "-3" becomes " -3".
        if (Double.parseDouble(balanceData.getMoney())>0){
            baseViewHolder.setText(R.id.accounts, Html.fromHtml("<font color='#438ADC'>+ "+ balanceData.getMoney()+"</font>"));
        }else{
            baseViewHolder.setText(R.id.accounts,Html.fromHtml("<font color='#090404'> "+ balanceData.getMoney()+"</font>"));

        }
    }

}

/*
 * Binds each agent money record into a row showing its time, order number and amount.
 * LoadMoreModule lets the base adapter append further pages.
 */
package com.evmevik.safeclient.ui.center.adapter;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.AgentMoneyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AgentMoneyAdapter extends BaseQuickAdapter<AgentMoneyBean.ListBean,BaseViewHolder> implements LoadMoreModule {

    public AgentMoneyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentMoneyBean.ListBean item) {
        helper.setText(R.id.add_time,item.getAdd_time());
        helper.setText(R.id.order_sn,item.getOrder_sn());
        // A "+" is always prefixed, so a null money value displays as "+null" and a negative
        // string would show as "+-5".
        helper.setText(R.id.accounts,"+"+item.getMoney());
    }
}

/*
 * Lists membership cards that can load more, writing each card's level and number, its expiry time
 * and its region into labelled text views.
 */
package com.evmevik.safeclient.ui.center.adapter;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.MyVipBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyVipListAdapter extends BaseQuickAdapter<MyVipBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public MyVipListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyVipBean.DataBean.ListBean vipData) {
        // Level and card number are joined by ": ", for example a level name followed by ": " and
        // the card number.
        baseViewHolder.setText(R.id.vip_tv,vipData.getLevel_name()+": "+vipData.getCard_no());
        baseViewHolder.setText(R.id.time_tv,"到期时间 : "+vipData.getEnd_time());
        baseViewHolder.setText(R.id.addres_tv,"使用地区 : "+vipData.getRegion_name());
    }

}

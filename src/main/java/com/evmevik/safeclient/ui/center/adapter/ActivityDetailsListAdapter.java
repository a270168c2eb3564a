/*
 * Binds each activity entry into its row layout: the name, the validity range and the region with
 * fixed Chinese labels, and the remark. LoadMoreModule lets the base adapter page further rows in.
 */
package com.evmevik.safeclient.ui.center.adapter;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.ActivityDetailsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ActivityDetailsListAdapter extends BaseQuickAdapter<ActivityDetailsListBean.DataBean.ListBean,BaseViewHolder> implements LoadMoreModule {

    public ActivityDetailsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDetailsListBean.DataBean.ListBean item) {
            helper.setText(R.id.name_tv,item.getActivity_name());
            // Values are concatenated as they are, so a null begin or end time shows as the text
            // "null" inside the range.
            helper.setText(R.id.time_tv,"有效期: "+item.getBegin_time()+" ~ "+item.getEnd_time());
            helper.setText(R.id.addres_tv,"使用地区 : "+item.getRegion_name());
            helper.setText(R.id.remark_tv,item.getRemark());
    }
}

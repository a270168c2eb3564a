/*
 * Lists a region's charge standards and shows each entry's level name in grade_tv. It does not
 * implement LoadMoreModule, so the base adapter offers no load-more paging for it.
 */
package com.evmevik.safeclient.ui.center.adapter;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.ChangeAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChangeGradeVipAdapter extends BaseQuickAdapter<ChangeAddressBean.DataBean.ListBean.RegionListBean.ChargeStandardBean, BaseViewHolder> {

    public ChangeGradeVipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeAddressBean.DataBean.ListBean.RegionListBean.ChargeStandardBean item) {
        helper.setText(R.id.grade_tv, item.getLevel_name());
    }
}

/*
 * RecyclerView adapter over RegionListBean items that also implements SectionEntity itself. Its
 * SectionEntity methods report a non-header of item type 0 on every call.
 */
package com.evmevik.safeclient.model;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public  class MySelect extends BaseQuickAdapter<ChangeAddressBean.DataBean.ListBean.RegionListBean, BaseViewHolder> implements SectionEntity {
    /**
     * Passes the row layout id and the list straight to BaseQuickAdapter, which holds the data.
     */
    public MySelect(int layoutResId, List<ChangeAddressBean.DataBean.ListBean.RegionListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChangeAddressBean.DataBean.ListBean.RegionListBean item) {

    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}

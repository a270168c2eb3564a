/*
 * Section adapter over MySelect items: the base class sends header rows to convertHeader and other
 * rows to convert, and receives the layout id and the initial list through the constructor.
 */
package com.evmevik.safeclient.ui.center.adapter;

import com.evmevik.safeclient.model.MySelect;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChangeAddressListAdapter extends BaseSectionQuickAdapter<MySelect, BaseViewHolder> {

    public ChangeAddressListAdapter(int layoutResId, List<MySelect> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convertHeader(BaseViewHolder baseViewHolder, MySelect mySelect) {

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MySelect mySelect) {

    }
}

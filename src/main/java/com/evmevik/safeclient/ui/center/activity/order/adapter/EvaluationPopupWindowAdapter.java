/*
 * Binds each string in the list to the pingjia_text view of its row; the row layout is whatever
 * resource id the caller passes to the constructor.
 */
package com.evmevik.safeclient.ui.center.activity.order.adapter;

import com.evmevik.safeclient.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EvaluationPopupWindowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public EvaluationPopupWindowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.pingjia_text,item);
    }


}

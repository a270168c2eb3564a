/*
 * Binds driver comments to a list that can load more, showing each comment's text and time and a
 * star rating in half steps.
 */
package com.evmevik.safeclient.ui.center.adapter;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DriverCommentBean;
import com.evmevik.safeclient.view.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DriverCommentListAdapter extends BaseQuickAdapter<DriverCommentBean.DataEntity.ListEntity, BaseViewHolder> implements LoadMoreModule {
    public DriverCommentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DriverCommentBean.DataEntity.ListEntity listEntity) {
        baseViewHolder.setText(R.id.tv_evaluates,listEntity.getComment_content());
        baseViewHolder.setText(R.id.tv_times,listEntity.getComment_time());
        RatingBar ratingBar = baseViewHolder.getView(R.id.ratingBar);
        ratingBar.setStepSize(RatingBar.StepSize.Half);
        // The rank is turned into a string and parsed as a float, so a value that is not numeric
        // throws NumberFormatException.
        ratingBar.setStar(Float.parseFloat(listEntity.getStar_rank()+""));
    }
}

/*
 * Binds income-list rows for InviteFriendsActivity. Implementing LoadMoreModule supplies the
 * load-more module that the activity pages through.
 */
package com.evmevik.safeclient.ui.center.activity;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.InviteFriendsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

class InviteFriendsListAdapter extends BaseQuickAdapter<InviteFriendsBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public InviteFriendsListAdapter(int main_item_area_layout) {
        super(main_item_area_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendsBean.DataBean.ListBean item) {
        helper.setText(R.id.content_tv, item.getContent())
                .setText(R.id.money_tv, item.getCreate_time());

    }
}

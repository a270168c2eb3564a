/*
 * Renders second-level nodes of an expandable address tree as single text rows.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.view.View;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.adapter.tree.SecondNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SecondProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Must match the type the tree adapter gives second-level nodes; every node routed here is
        // cast to SecondNode.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        SecondNode entity = (SecondNode) baseNode;
        baseViewHolder.setText(R.id.adress_tv, entity.getTitle());
    }

    /**
     * Left empty, so tapping a second-level row does nothing here.
     */
    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
    }
}

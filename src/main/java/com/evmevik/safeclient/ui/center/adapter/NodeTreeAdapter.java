/*
 * Shows a two-level expandable tree in one list: FirstProvider and SecondProvider draw the rows,
 * and getItemType picks between them by the node's class, so both providers are registered in the
 * constructor before any data is set.
 */
package com.evmevik.safeclient.ui.center.adapter;

import com.evmevik.safeclient.ui.center.adapter.tree.FirstNode;
import com.evmevik.safeclient.ui.center.adapter.tree.SecondNode;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 省（FirstNode, FirstProvider）/ 地区（SecondNode, SecondProvider）两级树。
 */
public class NodeTreeAdapter extends BaseNodeAdapter {

    public NodeTreeAdapter() {
        super();
        addNodeProvider(new FirstProvider());
        addNodeProvider(new SecondProvider());
    }

    /**
     * The numbers returned here are how the adapter finds a provider, so they have to agree with
     * the item types FirstProvider and SecondProvider report; any other node class gets -1.
     */
    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof FirstNode) {
            return 1;
        } else if (node instanceof SecondNode) {
            return 2;
        }
        return -1;
    }
}

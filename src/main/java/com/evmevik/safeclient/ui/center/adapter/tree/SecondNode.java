/*
 * Represents a second-level expandable tree node that carries a display title, a region entry and
 * the child nodes the node adapter reads through getChildNode.
 */
package com.evmevik.safeclient.ui.center.adapter.tree;

import com.evmevik.safeclient.model.ChangeAddressBean;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class SecondNode extends BaseExpandNode {

    private List<BaseNode> childNode;
    private String title;
    /**
     * Region entry this node represents; getId returns this bean itself, not a numeric id.
     */
    private ChangeAddressBean.DataBean.ListBean.RegionListBean id;

    public SecondNode(List<BaseNode> childNode, String title, ChangeAddressBean.DataBean.ListBean.RegionListBean id) {
        this.childNode = childNode;
        this.title = title;
        this.id = id;
        // Starts collapsed, so the children stay hidden until the node is expanded.
        setExpanded(false);
    }

    public String getTitle() {
        return title;
    }

    public ChangeAddressBean.DataBean.ListBean.RegionListBean getId() {
        return id;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}

/*
 * Holds a province title and its child nodes for the two-level tree; each node starts collapsed,
 * so its children show only after it is expanded, and the child list is kept as given, not copied.
 */
package com.evmevik.safeclient.ui.center.adapter.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Expandable top-level tree node (province); getChildNode returns the list passed to the constructor.
 */
public class FirstNode extends BaseExpandNode {

    private List<BaseNode> childNode;
    private String title;

    public FirstNode(List<BaseNode> childNode, String title) {
        this.childNode = childNode;
        this.title = title;
        setExpanded(false);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}

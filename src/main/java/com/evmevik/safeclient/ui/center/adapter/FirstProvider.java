/*
 * Renders the first-level date rows of a node tree: each row shows a title and an arrow whose
 * rotation tracks whether the node is expanded. The arrow sits at 0 degrees when expanded and at
 * 90 degrees when collapsed. A click toggles the node through the tree adapter with payload 110.
 * That payload sends the refresh through the payload convert, which animates the arrow instead of
 * rebinding the whole row.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.adapter.tree.FirstNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FirstProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // The tree adapter sends nodes of view type 1 to this provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_date;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // 通常在这个方法中进行View的数据填充和绑定事件，注意，不能添加设置点击事件
        FirstNode entity = (FirstNode) data;

        helper.setText(R.id.date_tv, entity.getTitle());
        // A full bind sets the rotation at once, with no animation.
        setArrowSpin(helper, data, false);
    }

    // 带payloads的convert，用于局部刷新
    @Override
    public void convert(BaseViewHolder helper, BaseNode data, List<?> payloads) {
        for (Object obj : payloads) {

            // Only payload 110, the value onClick passes, starts the animation; other payloads are
            // ignored and leave the row as it is.
            if (obj instanceof Integer && (int) obj == 110) {
                setArrowSpin(helper, data, true);
            }
        }
    }

    /**
     * When this runs after a toggle, the node already holds its new state, so the 200 ms animation
     * turns the arrow toward that state.
     */
    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        FirstNode entity = (FirstNode) data;
        ImageView imageView = (ImageView) helper.getView(R.id.iv);
        if (entity.isExpanded()) {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(0f)
                        .start();
            } else {
                imageView.setRotation(0f);
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(90f)
                        .start();
            } else {
                imageView.setRotation(90f);
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // The call animates the change, notifies the adapter, and passes 110 so that the parent
        // row is refreshed through the payload convert.
        getAdapter().expandOrCollapse(position, true, true, 110);
    }
}

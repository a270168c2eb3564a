/*
 * Binds the list and pull-to-refresh views of OrderListActivity, which its onCreate triggers
 * through ButterKnife.bind. bind finds the required recyclerview and swipeRefresh_list views,
 * fails if either is missing, and casts them into the target's fields. unbind sets both fields
 * back to null.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
        target.swipeRefreshList = finder.castView(view, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.swipeRefreshList = null;
    }
}

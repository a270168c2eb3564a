/*
 * Binds the two views LongDistancePackageActivity reads into its fields. bind finds recyclerview
 * and swipeRefresh_list in the source and casts each into the target, and it fails if either id is
 * absent because both are required. unbind clears the same two fields.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class LongDistancePackageActivity$$ViewBinder<T extends LongDistancePackageActivity> implements ButterKnife.ViewBinder<T> {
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
        // Nulling both fields drops the activity's references to the view tree once it is unbound.
        target.recyclerview = null;
        target.swipeRefreshList = null;
    }
}

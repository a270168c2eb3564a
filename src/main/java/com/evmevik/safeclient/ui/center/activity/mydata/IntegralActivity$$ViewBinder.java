/*
 * Connects the list screen's RecyclerView and SwipeRefreshLayout to IntegralActivity's fields by
 * resource id; unbind sets both back to null.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids must exist in the activity's layout. The quoted field name labels the lookup if
        // a view is missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        ;
        view = (View) finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
        target.swipeRefreshList = finder.castView(view, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
        ;
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.swipeRefreshList = null;
    }
}

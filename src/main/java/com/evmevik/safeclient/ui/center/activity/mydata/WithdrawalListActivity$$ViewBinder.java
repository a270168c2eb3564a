/*
 * Binds the withdrawal list's RecyclerView and SwipeRefreshLayout from the layout into
 * WithdrawalListActivity's fields, and clears them again on unbind.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class WithdrawalListActivity$$ViewBinder<T extends WithdrawalListActivity> implements ButterKnife.ViewBinder<T> {
    public WithdrawalListActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout, and castView reports the same description when the view has a different type.
        target.recyclerview = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshList = (SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'"), R.id.swipeRefresh_list, "field 'swipeRefreshList'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.swipeRefreshList = null;
    }
}

/*
 * Wires the invoice record screen's list, refresh layout and phone text fields to views in its
 * layout; unbind releases the same three fields. Each lookup raises an error naming the field when
 * its id is absent from source.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class DebitNoteRecordActivity$$ViewBinder<T extends DebitNoteRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view is cast to the field's own type, so the layout must hold a RecyclerView under
        // this id.
        target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshList = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'"), R.id.swipeRefresh_list, "field 'swipeRefreshList'");
        target.customerPhone = finder.castView((View) finder.findRequiredView(source, R.id.customer_phone, "field 'customerPhone'"), R.id.customer_phone, "field 'customerPhone'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields stay null until bind runs again.
        target.recyclerview = null;
        target.swipeRefreshList = null;
        target.customerPhone = null;
    }
}

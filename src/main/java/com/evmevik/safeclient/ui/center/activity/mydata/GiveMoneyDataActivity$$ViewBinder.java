/*
 * Connects the gift-balance detail screen's six views to GiveMoneyDataActivity's fields. bind uses
 * ButterKnife's Finder to look up each one by resource id in the given source and cast it to the
 * field's declared type. Every id must therefore exist in the layout with a matching view type.
 * unbind sets the same six fields back to null, after which the activity must not touch them.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class GiveMoneyDataActivity$$ViewBinder<T extends GiveMoneyDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The quoted string passed with each id names the
        // field, so a missing or wrongly typed view is reported by field name.
        View view;
        view = (View) finder.findRequiredView(source, R.id.textview_balance, "field 'textviewBalance'");
        target.textviewBalance = finder.castView(view, R.id.textview_balance, "field 'textviewBalance'");
        ;
        view = (View) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        ;
        view = (View) finder.findRequiredView(source, R.id.balance_button, "field 'balanceButton'");
        target.balanceButton = finder.castView(view, R.id.balance_button, "field 'balanceButton'");
        ;
        view = (View) finder.findRequiredView(source, R.id.linear_recarge, "field 'linearRecarge'");
        target.linearRecarge = finder.castView(view, R.id.linear_recarge, "field 'linearRecarge'");
        ;
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        ;
        view = (View) finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
        target.swipeRefreshList = finder.castView(view, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
        ;
    }

    @Override
    public void unbind(T target) {
        target.textviewBalance = null;
        target.tvBalance = null;
        target.balanceButton = null;
        target.linearRecarge = null;
        target.recyclerview = null;
        target.swipeRefreshList = null;
    }
}

/*
 * Links BalanceDataActivity's six view fields to layout views by id through ButterKnife. bind
 * finds each view with findRequiredView, casts it with castView to the field's declared type and
 * assigns it to the target. The description string in each call names the field in the error
 * raised when the id is missing or the view's type does not match. unbind nulls the same six
 * fields, after which the activity must not use them. Adding a field means a lookup in bind and a
 * matching null in unbind.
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

public class BalanceDataActivity$$ViewBinder<T extends BalanceDataActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.textview_balance , "field 'textviewBalance'");
        target.textviewBalance = (TextView) finder.castView(view, R.id.textview_balance, "field 'textviewBalance'");
        view = (View) finder.findRequiredView(source, R.id.tv_balance , "field 'tvBalance'");
        target.tvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = (View) finder.findRequiredView(source, R.id.btn_get_activation , "field 'btnGetActivation'");
        target.btnGetActivation = (Button) finder.castView(view, R.id.btn_get_activation, "field 'btnGetActivation'");
        view = (View) finder.findRequiredView(source, R.id.linear_recarge , "field 'linearRecarge'");
        // The view under linear_recarge is cast to RelativeLayout, so the layout must declare that
        // type there.
        target.linearRecarge = (RelativeLayout) finder.castView(view, R.id.linear_recarge, "field 'linearRecarge'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview , "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = (View) finder.findRequiredView(source, R.id.swipeRefresh_list , "field 'swipeRefreshList'");
        target.swipeRefreshList = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
    }

    @Override
    public void unbind(T target) {
        target.textviewBalance = null;
        target.tvBalance = null;
        target.btnGetActivation = null;
        target.linearRecarge = null;
        target.recyclerview = null;
        target.swipeRefreshList = null;
    }}

/*
 * Links AgentMoneyActivity's five view fields to layout views by id through ButterKnife. bind
 * looks each id up with findRequiredView, casts the view to the field's type with castView and
 * stores it on the target. The string passed with each lookup names the field in the error raised
 * when a view is absent or has the wrong type. unbind sets the same five fields back to null, so
 * the activity must not touch them afterwards.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class AgentMoneyActivity$$ViewBinder<T extends AgentMoneyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_tv , "field 'textTv'");
        target.textTv = (TextView) finder.castView(view, R.id.text_tv, "field 'textTv'");
        view = (View) finder.findRequiredView(source, R.id.number_tv , "field 'numberTv'");
        target.numberTv = (TextView) finder.castView(view, R.id.number_tv, "field 'numberTv'");
        view = (View) finder.findRequiredView(source, R.id.btn_get_activation , "field 'btnGetActivation'");
        target.btnGetActivation = (Button) finder.castView(view, R.id.btn_get_activation, "field 'btnGetActivation'");
        // The list field is matched to R.id.recyclerview; the layout must declare a RecyclerView
        // under that id or the cast fails.
        view = (View) finder.findRequiredView(source, R.id.recyclerview , "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = (View) finder.findRequiredView(source, R.id.swipeRefresh_list , "field 'swipeRefreshList'");
        target.swipeRefreshList = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
    }

    @Override
    public void unbind(T target) {
        target.textTv = null;
        target.numberTv = null;
        target.btnGetActivation = null;
        target.recyclerview = null;
        target.swipeRefreshList = null;
    }}

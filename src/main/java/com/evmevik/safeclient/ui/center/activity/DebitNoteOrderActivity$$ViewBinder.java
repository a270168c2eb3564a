/*
 * Wires the debit-note order screen's view fields to views in its layout and releases them again.
 * bind looks up each id in source through the finder, which raises an error quoting the field
 * description if the view is absent, then casts the view to the field's declared type. unbind sets
 * the same fields to null.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

/**
 * bind and unbind cover the same seven fields, so a field added to the activity needs a line in
 * both methods.
 */
public class DebitNoteOrderActivity$$ViewBinder<T extends DebitNoteOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The cast target comes from the field's type, so a layout view of another class fails
        // here rather than at first use.
        target.remarks = finder.castView((View) finder.findRequiredView(source, R.id.remarks, "field 'remarks'"), R.id.remarks, "field 'remarks'");
        target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshList = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'"), R.id.swipeRefresh_list, "field 'swipeRefreshList'");
        target.checkBoxAll = finder.castView((View) finder.findRequiredView(source, R.id.checkBox_all, "field 'checkBoxAll'"), R.id.checkBox_all, "field 'checkBoxAll'");
        target.orderAllMoney = finder.castView((View) finder.findRequiredView(source, R.id.order_all_money, "field 'orderAllMoney'"), R.id.order_all_money, "field 'orderAllMoney'");
        target.btnConfirm = finder.castView((View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
        target.layoutAll = finder.castView((View) finder.findRequiredView(source, R.id.layout_all, "field 'layoutAll'"), R.id.layout_all, "field 'layoutAll'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every bound field is null, so the activity must not touch them until bind
        // runs again.
        target.remarks = null;
        target.recyclerview = null;
        target.swipeRefreshList = null;
        target.checkBoxAll = null;
        target.orderAllMoney = null;
        target.btnConfirm = null;
        target.layoutAll = null;
    }
}

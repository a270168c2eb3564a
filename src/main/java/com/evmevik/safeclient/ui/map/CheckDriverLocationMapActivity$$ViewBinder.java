/*
 * Binds and unbinds the views of CheckDriverLocationMapActivity by resource id, writing directly
 * into its package-visible fields. bind looks up each view as required, so a missing id fails with
 * the quoted field name, and casts it to the field's type. unbind clears the same six fields.
 */
package com.evmevik.safeclient.ui.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;
import com.baidu.mapapi.map.MapView;

public class CheckDriverLocationMapActivity$$ViewBinder<T extends CheckDriverLocationMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.homePersonal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.home_personal, "field 'homePersonal'"), R.id.home_personal, "field 'homePersonal'");
        target.rlTitle2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title2, "field 'rlTitle2'"), R.id.rl_title2, "field 'rlTitle2'");
        target.rlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.bmapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'"), R.id.bmapView, "field 'bmapView'");
        // The refresh button field is bound to the recall_bespoke id, not to an id named after the
        // field.
        target.refreshDriverData = (Button) finder.castView((View) finder.findRequiredView(source, R.id.recall_bespoke, "field 'refreshDriverData'"), R.id.recall_bespoke, "field 'refreshDriverData'");
        target.rlLayout01 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_layout01, "field 'rlLayout01'"), R.id.rl_layout01, "field 'rlLayout01'");
    }

    @Override
    public void unbind(T target) {
        // Reached through the activity's ButterKnife.unbind call in onDestroy; clearing the fields
        // drops the references to the views.
        target.homePersonal = null;
        target.rlTitle2 = null;
        target.rlTitle = null;
        target.bmapView = null;
        target.refreshDriverData = null;
        target.rlLayout01 = null;
    }
}

/*
 * Binds the eight view fields of RecomndActivity from a layout source and clears them again. bind
 * looks up each view by resource id through the Finder, casts it to the field's declared type and
 * stores it on the target. unbind sets the same fields back to null so the target no longer holds
 * the views. The quoted text given with each id names the field in the Finder's error message.
 */
package com.evmevik.dada.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class RecomndActivity$$ViewBinder<T extends RecomndActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, so binding
        // stops at the first id the layout lacks.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.evaluation, "field 'evaluation'");
        target.evaluation = finder.castView(view, R.id.evaluation, "field 'evaluation'");
        view = finder.findRequiredView(source, R.id.label, "field 'label'");
        target.label = finder.castView(view, R.id.label, "field 'label'");
        view = finder.findRequiredView(source, R.id.layout_lay, "field 'layoutLay'");
        target.layoutLay = finder.castView(view, R.id.layout_lay, "field 'layoutLay'");
        view = finder.findRequiredView(source, R.id.layout_time, "field 'layoutTime'");
        target.layoutTime = finder.castView(view, R.id.layout_time, "field 'layoutTime'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.nobangding, "field 'nobangding'");
        target.nobangding = finder.castView(view, R.id.nobangding, "field 'nobangding'");
    }

    @Override
    public void unbind(T target) {
        // This must list the same fields as bind; a field left out here would keep its view
        // referenced after unbinding.
        target.avatar = null;
        target.name = null;
        target.evaluation = null;
        target.label = null;
        target.layoutLay = null;
        target.layoutTime = null;
        target.ll = null;
        target.nobangding = null;
    }
}

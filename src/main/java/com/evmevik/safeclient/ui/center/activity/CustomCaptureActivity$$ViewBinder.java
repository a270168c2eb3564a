/*
 * ButterKnife binder for CustomCaptureActivity. bind looks up four views by id in the source,
 * casts them and stores them in the target's package-private fields. The field names in the
 * description strings are used in ButterKnife's error when a required view is missing. unbind sets
 * the same four fields back to null.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;
import com.king.zxing.ViewfinderView;

public class CustomCaptureActivity$$ViewBinder<T extends CustomCaptureActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
        target.surfaceView = finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
        view = finder.findRequiredView(source, R.id.viewfinderView, "field 'viewfinderView'");
        target.viewfinderView = finder.castView(view, R.id.viewfinderView, "field 'viewfinderView'");
        view = finder.findRequiredView(source, R.id.ivTorch, "field 'ivTorch'");
        target.ivTorch = finder.castView(view, R.id.ivTorch, "field 'ivTorch'");
        view = finder.findRequiredView(source, R.id.input_sn_rl, "field 'inputSnRl'");
        target.inputSnRl = finder.castView(view, R.id.input_sn_rl, "field 'inputSnRl'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the target no longer holds its views.
        target.surfaceView = null;
        target.viewfinderView = null;
        target.ivTorch = null;
        target.inputSnRl = null;
    }
}

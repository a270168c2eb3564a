/*
 * Binds MyOrderListActivity's tabLayout and viewPager fields to the tab_layout and view_pager
 * views found in source, and clears them on unbind. findRequiredView throws an exception naming
 * the field if either id is absent from the layout.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;
import com.google.android.material.tabs.TabLayout;

public class MyOrderListActivity$$ViewBinder<T extends com.evmevik.safeclient.ui.center.activity.MyOrderListActivity>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object
            source) {
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout,
                "field 'tabLayout'");
        target.viewPager = (ViewPager2) finder.castView((View) finder.findRequiredView
                (source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager,
                "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // Nulls both fields so the target keeps no view references after unbinding.
        target.tabLayout = null;
        target.viewPager = null;
    }
}

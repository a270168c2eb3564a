/*
 * Connects OrderHistoryFragment's recyclerview and swipeRefreshList fields to the inflated layout.
 * bind finds each view by its resource id and casts it to the field's type. unbind sets both
 * fields back to null, which the fragment's delayed refresh task checks for.
 */
package com.evmevik.safeclient.ui.center.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class OrderHistoryFragment$$ViewBinder<T extends OrderHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the field, when the id is missing from the layout, instead
    // of leaving the field null.
    target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshList = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'"), R.id.swipeRefresh_list, "field 'swipeRefreshList'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.swipeRefreshList = null;
  }
}

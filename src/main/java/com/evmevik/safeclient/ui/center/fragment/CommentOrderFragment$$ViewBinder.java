/*
 * Looks up the fragment's list view and pull-to-refresh view in the given source and assigns them
 * to the target's fields; unbind clears both fields again.
 */
package com.evmevik.safeclient.ui.center.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class CommentOrderFragment$$ViewBinder<T extends CommentOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so both ids
    // must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
    target.swipeRefreshList = finder.castView(view, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
  }

  @Override
  public void unbind(T target) {
    // Called from the fragment's onDestroy, dropping both view references.
    target.recyclerview = null;
    target.swipeRefreshList = null;
  }
}

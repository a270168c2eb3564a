/*
 * Builds a vertical LinearLayout with the toolbar on top and the given layout filling the rest
 * below it; callers take the wrapper from getContentView() and the toolbar from getToolBar().
 */
package com.evmevik.dada.views.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.evmevik.safeclient.R;

/**
 * 把页面布局放在标题栏 (R.layout.toolbar) 下面
 */
public class ToolBarHelper {

    private LinearLayout mContentView;

    private Toolbar mToolBar;

    public ToolBarHelper(Context context, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        // Inflated against the wrapper without attaching, so its XML layout parameters are kept
        // while addView sets the order.
        mToolBar = (Toolbar) inflater.inflate(R.layout.toolbar, mContentView, false);
        mContentView.addView(mToolBar);
        View userView = inflater.inflate(layoutId, mContentView, false);
        // Replaces the layout's own parameters with MATCH_PARENT both ways, so it fills the space
        // below the toolbar.
        mContentView.addView(userView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }
}

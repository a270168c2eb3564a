/*
 * Contract for supplying an item layout, binding an entity to it, and updating a view by whether
 * it is centred.
 */
package com.evmevik.dada.library;

import android.view.View;

public interface IViewProvider<T> {
    public void onBindView(View convertView, T entity);
    public int resLayout();
    public void updateView(View nowView, boolean isCenter);

}

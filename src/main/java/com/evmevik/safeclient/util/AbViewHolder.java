/*
 * Caches child views per list item. The first lookup of an id runs findViewById and stores the
 * result in a SparseArray kept as the item view's tag, and later calls return the cached child.
 */
package com.evmevik.safeclient.util;

import android.util.SparseArray;
import android.view.View;

/** 列表项的 ViewHolder: 按 id 缓存 convertView 里的子 View */
public class AbViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The cache takes over the item view's tag, so the tag must hold nothing else or this cast
        // throws ClassCastException.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}

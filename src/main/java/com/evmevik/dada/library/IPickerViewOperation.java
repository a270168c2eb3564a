/*
 * Contract for a picker's settings: line colour, selected offset, visible item count and per-item
 * view updates.
 */
package com.evmevik.dada.library;

import android.view.View;

public interface IPickerViewOperation {

    int getLineColor();

    int getSelectedItemOffset();

    int getVisibleItemNumber();

    void updateView(View view, boolean isLast);

}

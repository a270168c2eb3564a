// Stand-in for Android-PickerView 4.1's OnOptionsSelectListener (version 4.1 is not served):
// receives the indexes picked at each level.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

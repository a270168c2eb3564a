package com.evmevik.dada.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmevik.dada.library.IViewProvider;
import com.evmevik.dada.library.adapter.ScrollPickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScrollPickerViewTest {

    static class TextProvider implements IViewProvider<String> {
        public int resLayout() { return android.R.layout.simple_list_item_1; }
        public void onBindView(View v, String s) { ((TextView) v).setText(s); v.setTag(s); }
        public void updateView(View v, boolean isCenter) { v.setSelected(isCenter); }
    }

    @Test
    public void showsVisibleRowsWithTheOffsetRowSelectedAndReportsTappedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] tapped = new Object[1];
        ScrollPickerAdapter adapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<String>(activity)
                .setDataList(Arrays.asList("a", "b", "c", "d"))
                .selectedItemOffset(1)
                .visibleItemNumber(3)
                .setDivideLineColor("#F2F2F2")
                .setItemViewProvider(new TextProvider())
                .setOnClickListener(v -> tapped[0] = v.getTag())
                .build();
        ScrollPickerView picker = new ScrollPickerView(activity);
        picker.setLayoutManager(new LinearLayoutManager(activity));
        picker.setAdapter(adapter);
        activity.setContentView(picker);
        shadowOf(Looper.getMainLooper()).idle();

        // 1 blank row before, 4 items, 1 blank row after
        assertEquals(6, adapter.getItemCount());
        int rowHeight = picker.getChildAt(0).getHeight();
        assertEquals(3 * rowHeight, picker.getHeight());
        assertFalse(picker.getChildAt(0).isSelected());
        assertTrue(picker.getChildAt(1).isSelected());
        assertFalse(picker.getChildAt(2).isSelected());

        picker.getChildAt(1).performClick();
        assertEquals("a", tapped[0]);
    }
}

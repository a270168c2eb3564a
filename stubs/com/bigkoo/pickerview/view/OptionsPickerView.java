// Stand-in for Android-PickerView 4.1's OptionsPickerView (version 4.1 is not served): show()
// opens a dialog with one wheel (NumberPicker) per level of options, the lower levels following
// the upper ones; "确定" calls onOptionsSelect with the picked indexes, "取消" closes it.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final int[] selected = new int[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void setSelectOptions(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] pickers = new NumberPicker[options3Items != null ? 3 : options2Items != null ? 2 : 1];
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new NumberPicker(context);
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        NumberPicker.OnValueChangeListener follow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(pickers, picker == pickers[0] ? 1 : 2);
            }
        };
        pickers[0].setOnValueChangedListener(follow);
        if (pickers.length > 1) {
            pickers[1].setOnValueChangedListener(follow);
        }
        setValues(pickers[0], options1Items, selected[0]);
        fill(pickers, 1);
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    for (int i = 0; i < 3; i++) {
                        selected[i] = i < pickers.length ? pickers[i].getValue() : 0;
                    }
                    // The view passed is always null and a null listener throws here, unlike the
                    // library, which passes the clicked view and skips the call when no listener
                    // is set.
                    listener.onOptionsSelect(selected[0], selected[1], selected[2], null);
                })
                .show();
    }

    /** Refills the wheels from the given level down, from the values picked above them. */
    private void fill(NumberPicker[] pickers, int fromLevel) {
        if (fromLevel <= 1 && pickers.length > 1) {
            setValues(pickers[1], options2Items.get(pickers[0].getValue()), selected[1]);
            selected[1] = 0;
        }
        if (pickers.length > 2) {
            setValues(pickers[2], options3Items.get(pickers[0].getValue()).get(pickers[1].getValue()), selected[2]);
            selected[2] = 0;
        }
    }

    private static void setValues(NumberPicker picker, List<?> items, int value) {
        String[] names = new String[Math.max(1, items.size())];
        for (int i = 0; i < items.size(); i++) {
            // Every item shows as String.valueOf(item), unlike the library, which shows
            // getPickerViewText() for items implementing IPickerViewData.
            names[i] = String.valueOf(items.get(i));
        }
        if (items.isEmpty()) {
            names[0] = "";
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(0, Math.min(value, names.length - 1)));
    }
}

package com.evmevik.dada.views.widget;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TimePickerTest {

    private int[] chosen;

    private TimePicker.OptionsPickerView build() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new TimePicker.OptionsPickerView.Builder(activity,
                (options1, option2, options3, v) -> chosen = new int[]{options1, option2, options3}).build();
    }

    private static Button find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = find(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void confirmReportsTheSelectedDayHourAndMinute() {
        TimePicker.OptionsPickerView picker = build();
        ArrayList<String> day = new ArrayList<>(Arrays.asList("3月5日", "03月06日"));
        ArrayList<String> hour = new ArrayList<>();
        ArrayList<String> minute = new ArrayList<>();
        for (int i = 0; i < 24; i++) hour.add(i + " 时");
        for (int i = 0; i < 60; i++) minute.add(i + " 分");
        picker.setNPicker(day, hour, minute);
        picker.setSelectOptions(1, 20, 45);
        picker.show();

        confirm();

        assertArrayEquals(new int[]{1, 20, 45}, chosen);
    }

    @Test
    public void singleColumnIgnoresTheUnusedSecondOption() {
        TimePicker.OptionsPickerView picker = build();
        ArrayList<String> drivers = new ArrayList<>(Arrays.asList("1名", "2名", "3名"));
        picker.setPicker(drivers);
        // HomeMapActivity 传 list.indexOf(list), 即 -1
        picker.setSelectOptions(2, drivers.indexOf(drivers));
        picker.show();

        confirm();

        assertArrayEquals(new int[]{2, 0, 0}, chosen);
    }
}

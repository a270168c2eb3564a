package com.evmevik.dada.views.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmevik.safeclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavitationScrollLayoutTest {

    @Test
    public void titleClickReportsItsIndexAndOnSelectHighlightsThatTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final NavitationScrollLayout bar = new NavitationScrollLayout(activity);
        bar.setViewPager(activity, new String[]{"现在", "代叫", "预约"}, R.color.nvaation_bar_bg_line_color,
                R.color.pickerview_timebtn_nor, 15, 16, 0, true, R.color.nvaation_bar_bg_line_color, 0, 15, 0, 0, 1);
        final int[] clicked = {-1};
        bar.setOnTitleClickListener((v, id) -> {
            clicked[0] = id;
            bar.onSelect(id);
        });
        ViewGroup titles = (ViewGroup) bar.getChildAt(0);
        titles.getChildAt(2).performClick();

        assertEquals(2, clicked[0]);
        int selected = activity.getResources().getColor(R.color.pickerview_timebtn_nor);
        int unselected = activity.getResources().getColor(R.color.nvaation_bar_bg_line_color);
        assertEquals(selected, ((TextView) titles.getChildAt(2)).getCurrentTextColor());
        assertEquals(unselected, ((TextView) titles.getChildAt(0)).getCurrentTextColor());
        assertEquals("预约", ((TextView) titles.getChildAt(2)).getText().toString());
    }
}

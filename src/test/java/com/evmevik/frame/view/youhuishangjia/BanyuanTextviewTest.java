/*
 * Builds the text view with type 3 on a Robolectric activity, measures it, and checks that its
 * bottom padding follows the text size.
 */
package com.evmevik.frame.view.youhuishangjia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

import com.evmevik.safeclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BanyuanTextviewTest {

    @Test
    public void measureLeavesBottomPaddingInProportionToTheTextSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BanyuanTextview view = new BanyuanTextview(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.type, "3").build());
        // 45.5 px is a fraction on purpose; the expected padding is computed from the whole-pixel
        // size of 45.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45.5f);
        view.setText("KTV");
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Integer arithmetic: 45 × 28 is 1260, and 1260 / 30 gives an expected bottom padding of
        // 42.
        assertEquals(45 * 28 / 30, view.getPaddingBottom());
    }
}

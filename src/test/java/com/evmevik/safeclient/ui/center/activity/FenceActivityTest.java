/*
 * Checks the fence billing explanation screen, which needs no login or backend call: its title,
 * the end of its billing text, and the click on that text that starts PriceListActivity.
 */
package com.evmevik.safeclient.ui.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evmevik.safeclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fence explanation: one billing inside the fence, another outside, and its link to the price table. */
@RunWith(RobolectricTestRunner.class)
public class FenceActivityTest {

    @Test
    public void theFenceExplanationLeadsToThePriceTable() {
        FenceActivity fence = Robolectric.buildActivity(FenceActivity.class).setup().get();
        assertEquals("围栏计费说明", ((TextView) fence.findViewById(R.id.top_title1)).getText().toString());
        TextView billing = fence.findViewById(R.id.billing_model);
        // Only the tail of the text is compared, so wording earlier in the explanation may change
        // freely.
        assertTrue(billing.getText().toString().endsWith("在围栏外系统将采取另外一种计费模式。查看计费规则"));

        billing.performClick();
        // getNextStartedActivity only records the intent and launches nothing, so only its target
        // class is checked.
        Intent next = shadowOf(fence).getNextStartedActivity();
        assertEquals(PriceListActivity.class.getName(), next.getComponent().getClassName());
    }
}

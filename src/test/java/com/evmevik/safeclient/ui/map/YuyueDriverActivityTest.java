/*
 * Logs a user in, starts the location service and waits until the application holds a location
 * before building YuyueDriverActivity. The count view starts at "1". One tap on the add image
 * makes it "2". Of the two taps on the cut image, the first brings it back to "1"; the second,
 * which would go below one, leaves it at "1" and shows the 预约司机不能少于1名司机 toast.
 */
package com.evmevik.safeclient.ui.map;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 预约代驾 (MapActivity's 预约, opened as it opens it: a located, logged-in user): + and − change the count of drivers. */
@RunWith(RobolectricTestRunner.class)
public class YuyueDriverActivityTest {

    @Test
    public void plusAndMinusChangeTheCountWhichStaysAtLeastOne() throws Exception {
        LoggedIn.login("13943000001");
        LoggedIn.startLocationService();
        LoggedIn.waitFor(() -> AdjApplication.getAdjClientApplication().getWholeParamter().getLocation() != null);
        YuyueDriverActivity yuyue = Robolectric.buildActivity(YuyueDriverActivity.class).setup().get();
        TextView count = yuyue.findViewById(R.id.activity_yuyue_driver_count_tv);
        assertEquals("1", count.getText().toString());

        yuyue.findViewById(R.id.activity_yuyue_add_driver_img).performClick();
        assertEquals("2", count.getText().toString());
        yuyue.findViewById(R.id.activity_yuyue_cut_driver_img).performClick();
        yuyue.findViewById(R.id.activity_yuyue_cut_driver_img).performClick();
        assertEquals("1", count.getText().toString());
        assertEquals("预约司机不能少于1名司机", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks the messages and disabled states the profile editors give on bad input, with nothing
 * accepted or returned. saveShows types a value, presses a button, waits for the expected dialog
 * text and checks that the screen is still open. The first test runs it three times on one
 * emergency phone screen, each call replacing the text of the one before. The second test covers
 * MydataActivity's own submit, a table of three single-field editors whose save button must stay
 * disabled on blanks, and WritePhoneActivity, which returns a well-formed number as its "result"
 * extra.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.MydataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checks of the profile editors on empty and malformed input. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorsTest {

    /**
     * The value replaces whatever the field holds, so calls can follow one another on the same
     * screen without a reset.
     */
    private static void saveShows(Activity screen, int field, String value, int button, String message) throws Exception {
        ((EditText) screen.findViewById(field)).setText(value);
        screen.findViewById(button).performClick();
        LoggedIn.until(() -> LoggedIn.dialogMessage().equals(message));
        assertEquals(message, LoggedIn.dialogMessage());
        // A screen that is still open shows the bad value was neither accepted nor returned.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anInvalidEmergencyPhoneGetsTheMessageAndIsNotReturned() throws Exception {
        String phone = "13818180010";
        LoggedIn.login(phone);
        MydataActivity mydata = Robolectric.buildActivity(MydataActivity.class).setup().get();
        mydata.findViewById(R.id.linear_emergencyPhoto).performClick();
        Intent intent = shadowOf(mydata).getNextStartedActivity();
        assertEquals(UrgencyPhoneActivity.class.getName(), intent.getComponent().getClassName());
        UrgencyPhoneActivity urgency = Robolectric.buildActivity(UrgencyPhoneActivity.class, intent).setup().get();

        // Ten digits, one short of the eleven in the user's own number, gets the format message.
        saveShows(urgency, R.id.et_urgencyPhone, "1381818001", R.id.save_bt, "请输入正确紧急联系电话");
        // A well-formed number equal to the logged-in user's own phone gets its own message.
        saveShows(urgency, R.id.et_urgencyPhone, phone, R.id.save_bt, "紧急联系电话不能跟自己的手机号码一样！");
        saveShows(urgency, R.id.et_urgencyPhone, "", R.id.save_bt, "请输入紧急联系电话");
    }

    @Test
    public void emptyOrMalformedInputIsRefusedByTheOtherEditors() throws Exception {
        LoggedIn.login("13818180011");
        // a new user has no name: 个人资料 refuses to submit
        MydataActivity mydata = Robolectric.buildActivity(MydataActivity.class).setup().get();
        mydata.findViewById(R.id.check_out_bt).performClick();
        LoggedIn.until(() -> LoggedIn.dialogMessage().equals("请输入称呼"));
        assertEquals("请输入称呼", LoggedIn.dialogMessage());

        // blanks leave Save disabled in the name, plate and company editors
        Object[][] editors = {{WriteNameActivity.class, R.id.et_name}, {CarNameActivity.class, R.id.et_carNumber},
                {DesignatedAddressActivity.class, R.id.et_address}};
        for (Object[] e : editors) {
            // The table holds plain Objects, so the class needs an unchecked cast back to
            // Class<Activity>.
            @SuppressWarnings("unchecked") Class<Activity> type = (Class<Activity>) e[0];
            // Each editor is built from an explicit intent that carries a non-empty "parameter"
            // extra.
            Activity editor = Robolectric.buildActivity(type,
                    new Intent(RuntimeEnvironment.getApplication(), type).putExtra("parameter", "x")).setup().get();
            ((EditText) editor.findViewById((Integer) e[1])).setText("   ");
            // The class's simple name is the assertion message, so a failure names the editor;
            // Save is checked right after typing, with no click or wait.
            assertFalse(type.getSimpleName(), editor.findViewById(R.id.save_bt).isEnabled());
        }

        // the phone editor returns only a well-formed number
        WritePhoneActivity writePhone = Robolectric.buildActivity(WritePhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WritePhoneActivity.class).putExtra("parameter", "")).setup().get();
        // "138-1818" has a dash and too few digits, so it gets the format message and the screen
        // stays open.
        saveShows(writePhone, R.id.editText, "138-1818", R.id.right_btn, "请输入正确格式的电话号码");
        ((EditText) writePhone.findViewById(R.id.editText)).setText("13818180012");
        writePhone.findViewById(R.id.right_btn).performClick();
        // A valid number finishes the screen at once, with no wait, and comes back unchanged.
        assertTrue(writePhone.isFinishing());
        assertEquals("13818180012", shadowOf(writePhone).getResultIntent().getStringExtra("result"));
    }
}

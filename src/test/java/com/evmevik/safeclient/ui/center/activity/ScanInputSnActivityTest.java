/*
 * Binds a promoter code typed on the scanner's input screen and checks the referrer page under
 * More. A valid eight-character code succeeds and returns to home, and More's referrer page then
 * shows the promoter's name and label. A seven-character code keeps submit disabled; an unknown
 * eight-character code is sent, the server's refusal is shown, and the referrer block stays
 * hidden. openInput and openReferrer each follow a tap to the activity it starts.
 */
package com.evmevik.safeclient.ui.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmevik.dada.views.activities.RecomndActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.ui.map.HomeMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A promoter's code typed in on the scanner's "input the code" screen binds the user to that
 * promoter on the backend stand-in; "推荐人" under More then shows him.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanInputSnActivityTest {

    @Test
    public void typingAPromoterCodeBindsItAndMoreShowsTheReferrer() throws Exception {
        TestBackend.get();
        LoggedIn.login("13816160002");
        // openInput reaches the input screen the same way a user does, through the scanner's input
        // row.
        ScanInputSnActivity input = openInput();

        type(input, "FX9002HZ");
        input.findViewById(R.id.submit_btn).performClick();
        LoggedIn.tapDialog("成功", R.id.left);
        // After success the screen starts the home map.
        assertEquals(HomeMapActivity.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());

        RecomndActivity referrer = openReferrer();
        TextView name = referrer.findViewById(R.id.name);
        // The referrer's data loads asynchronously, so the name is polled until it is filled.
        LoggedIn.until(() -> name.getText().length() > 0);
        assertEquals("李师傅", name.getText().toString());
        assertEquals("HZ9002", ((TextView) referrer.findViewById(R.id.label)).getText().toString());
    }

    @Test
    public void aSevenCharacterCodeCannotBeSentAndAnUnknownCodeGetsTheServersRefusal() throws Exception {
        TestBackend.get();
        LoggedIn.login("13816160003");
        ScanInputSnActivity input = openInput();
        View submit = input.findViewById(R.id.submit_btn);

        type(input, "FX9002H");
        // Seven characters keep submit disabled; eight enable it whether or not the code is known.
        assertFalse(submit.isEnabled());
        type(input, "FX0000ZZ");
        assertTrue(submit.isEnabled());
        submit.performClick();
        LoggedIn.until(() -> LoggedIn.dialogMessage().length() > 0);
        assertEquals("司机不存在", LoggedIn.dialogMessage());

        RecomndActivity referrer = openReferrer();
        // With no referrer bound, the details block is hidden.
        LoggedIn.until(() -> referrer.findViewById(R.id.ll).getVisibility() == View.GONE);
        assertEquals(View.GONE, referrer.findViewById(R.id.ll).getVisibility());
    }

    /** The home's scan opens the scanner; its "input the code" row opens the input screen. */
    private static ScanInputSnActivity openInput() {
        // The scanner screen is built without an intent.
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class).setup().get();
        capture.findViewById(R.id.input_sn_rl).performClick();
        Intent intent = shadowOf(capture).getNextStartedActivity();
        return Robolectric.buildActivity(ScanInputSnActivity.class, intent).setup().get();
    }

    private static RecomndActivity openReferrer() {
        // More is opened with an explicit intent, and its referrer row starts the activity that is
        // then built.
        Activity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)).setup().get();
        more.findViewById(R.id.more_tuijieren).performClick();
        return Robolectric.buildActivity(RecomndActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
    }

    /**
     * The code's text field is the first child of the input_sn group.
     */
    private static void type(Activity input, String code) {
        ((EditText) ((ViewGroup) input.findViewById(R.id.input_sn)).getChildAt(0)).setText(code);
    }
}

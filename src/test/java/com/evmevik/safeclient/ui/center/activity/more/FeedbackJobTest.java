/*
 * Sends feedback the way a user reaches it: the home map's personal menu, then the More row, then
 * the feedback screen. Text of spaces only gets the screen's own message and nothing reaches the
 * server, which sent() checks. Text with surrounding spaces is stored trimmed, and confirming
 * success closes the screen. sent() reads what the server holds for the user over plain HTTP.
 */
package com.evmevik.safeclient.ui.center.activity.more;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.MoreActivity;
import com.evmevik.safeclient.ui.map.HomeMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

/** Feedback from the home map's menu through "more" to the stand-in, and the screen's check on empty text. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Test
    public void feedbackFromTheMenuReachesTheServerAndEmptyTextIsRefused() throws Exception {
        UserBean user = LoggedIn.login("13819190001");
        LoggedIn.startLocationService();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        // The personal button shows the menu fragment; one second of idling lets it attach before
        // its view is read.
        home.findViewById(R.id.home_personal).performClick();
        idle();
        // The menu is the first fragment, and its "更多" row is found by its text, not by an id.
        View menu = home.getSupportFragmentManager().getFragments().get(0).getView();
        ArrayList<View> row = new ArrayList<>();
        menu.findViewsWithText(row, "更多", View.FIND_VIEWS_WITH_TEXT);
        row.get(0).performClick();
        // follow builds the activity that the tap started.
        Activity more = follow(home, MoreActivity.class);
        more.findViewById(R.id.more_feedback).performClick();
        Activity feedback = follow(more, FeedbackActivity.class);

        // nothing typed: the screen's own message, nothing sent
        ((EditText) feedback.findViewById(R.id.text_et)).setText("   ");
        feedback.findViewById(R.id.check_out_bt).performClick();
        LoggedIn.tapDialog("请输入反馈意见！", R.id.left);
        // An empty list shows the blank text was never sent.
        assertTrue(sent(user).isEmpty());

        ((EditText) feedback.findViewById(R.id.text_et)).setText(" 司机很准时，谢谢 ");
        feedback.findViewById(R.id.check_out_bt).performClick();
        // "I see" on 成功 closes the screen
        LoggedIn.tapDialog("成功", R.id.left);
        JSONArray stored = sent(user);
        assertEquals(1, stored.size());
        assertEquals("司机很准时，谢谢", stored.getJSONObject(0).getString("suggestion"));
        assertTrue(feedback.isFinishing());
    }

    /** What the stand-in holds for the user (/stub/feedback). */
    private static JSONArray sent(UserBean user) throws Exception {
        // The query is keyed by the user's id from the login.
        URL url = new URL(System.getProperty("safeclient.base") + "/stub/feedback?user_id=" + user.getId());
        try (InputStream in = url.openStream()) {
            // Decodes the body as UTF-8 and returns its data array.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
        }
    }

    /**
     * Runs one second of posted main-thread work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

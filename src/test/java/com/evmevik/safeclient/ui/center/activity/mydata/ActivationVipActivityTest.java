/*
 * Drives VIP activation end to end under Robolectric against the test server. A logged-in user
 * opens the home map's menu, follows its VIP entry to BecomeVipActivity and then
 * ActivationVipActivity, and submits a code. The first test then rebuilds the home screen and
 * checks that the same entry now leads to MyVipActivity, with a gold level mark in the menu and a
 * card row in the list. The second test checks the screen's own message for a blank code and the
 * server's refusal of an unknown one. idle and vipEntry serve the first path, and vipEntry needs a
 * home activity that has already been set up.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.dialogMessage;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.MyVipActivity;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.ui.map.HomeMapMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** VIP by activation code: the menu's VIP entry (get_user_is_vip) → BecomeVipActivity → ActivationVipActivity (bind_vip_card). */
@RunWith(RobolectricTestRunner.class)
public class ActivationVipActivityTest {

    /**
     * Advances the paused main looper's clock by the given seconds and runs every task due in that
     * span, so delayed UI work and callbacks posted to the main thread happen.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens the home's menu and taps its VIP entry; returns the screen it starts. */
    private static Intent vipEntry(HomeMapActivity home) throws InterruptedException {
        // Opening the menu attaches HomeMapMenuFragment; the idle lets the fragment transaction
        // and its view creation run before the fragment is searched for.
        home.findViewById(R.id.home_personal).performClick();
        idle(2);
        Fragment menu = null;
        // Keeps the last HomeMapMenuFragment among the attached fragments; if none is attached,
        // menu stays null and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof HomeMapMenuFragment) menu = f;
        View entry = menu.getView().findViewById(R.id.vip_member_center_tv);
        // the entry does nothing until the menu has the server's get_user_is_vip answer
        Intent[] started = {null};
        until(() -> {
            entry.performClick();
            // getNextStartedActivity removes the intent it returns, so the intent is kept here
            // rather than fetched again after until returns.
            return (started[0] = shadowOf(home).getNextStartedActivity()) != null;
        });
        return started[0];
    }

    @Test
    public void activatingAKnownCardFromTheMenuMakesTheUserVip() throws Exception {
        LoggedIn.login("13815150010");
        Application app = RuntimeEnvironment.getApplication();
        LoggedIn.startLocationService();
        // The controller is kept so this home screen can be torn down before the second one is
        // built.
        ActivityController<HomeMapActivity> first = Robolectric.buildActivity(HomeMapActivity.class).setup();
        idle(4);

        Intent next = vipEntry(first.get());
        assertEquals(BecomeVipActivity.class.getName(), next.getComponent().getClassName());
        Activity become = Robolectric.buildActivity(BecomeVipActivity.class, next).setup().get();
        // The activity is only built, not launched, so the screen that right_btn starts is read
        // from its shadow as an intent.
        become.findViewById(R.id.right_btn).performClick();
        next = shadowOf(become).getNextStartedActivity();
        assertEquals(ActivationVipActivity.class.getName(), next.getComponent().getClassName());

        Activity activation = Robolectric.buildActivity(ActivationVipActivity.class, next).setup().get();
        ((EditText) activation.findViewById(R.id.evaluate_content)).setText("660031");
        activation.findViewById(R.id.recharge_submit).performClick();
        // The success dialog is dismissed with its left button before the screen is checked for
        // finishing.
        LoggedIn.tapDialog("成功", R.id.left);
        assertTrue(activation.isFinishing());

        // the app started again: the menu's VIP entry now leads to the user's cards
        first.pause().stop().destroy();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        idle(4);
        // the menu reads the level of the user that the home's refresh stores
        until(() -> "金牌会员".equals(AdjApplication.adjApplication.getUser_2().getLever_name()));
        next = vipEntry(home);
        assertNotNull(next);
        ImageView mark = home.findViewById(R.id.grade); // the menu's mark of the user's level
        // Each getDrawable call returns a distinct object, but drawables from the same resource
        // share a ConstantState, so comparing those shows the mark uses gold_user.
        assertEquals(home.getDrawable(R.drawable.gold_user).getConstantState(), mark.getDrawable().getConstantState());
        assertEquals(MyVipActivity.class.getName(), next.getComponent().getClassName());
        Activity myVip = Robolectric.buildActivity(MyVipActivity.class, next).setup().get();
        RecyclerView cards = myVip.findViewById(R.id.recyclerview);
        until(() -> {
            // RecyclerView only creates and binds row views during layout, which is not run here
            // on its own; measuring and laying out at a fixed 1000 by 2000 on each poll lets rows
            // appear once the card list arrives.
            cards.measure(0, 0);
            cards.layout(0, 0, 1000, 2000);
            return cards.getChildCount() > 0 && cards.getChildAt(0).findViewById(R.id.vip_tv) != null;
        });
        // The row joins the level name and the bound card's number.
        assertEquals("金牌会员: V2000001", ((TextView) cards.getChildAt(0).findViewById(R.id.vip_tv)).getText().toString());
    }

    @Test
    public void anEmptyCodeIsCheckedHereAndAnUnknownCardGetsTheServersMessage() throws Exception {
        LoggedIn.login("13815150011");
        Activity activation = Robolectric.buildActivity(ActivationVipActivity.class).setup().get();
        EditText code = activation.findViewById(R.id.evaluate_content);

        // A code of spaces alone must get the same message as an empty code.
        code.setText("   ");
        activation.findViewById(R.id.recharge_submit).performClick();
        until(() -> !dialogMessage().isEmpty());
        assertEquals("请输入激活码！", dialogMessage());

        // An unknown code gets the server's message in a dialog, and the screen stays open.
        code.setText("999999");
        activation.findViewById(R.id.recharge_submit).performClick();
        LoggedIn.tapDialog("会员卡密码错误", R.id.left);
        assertFalse(activation.isFinishing());
    }
}

/*
 * Covers SMS login and its end, driven through the screens against StubServer, which records the
 * codes it sends. The first test clears the stored user and reaches LoginActivity from the home
 * map's menu. There it requests a code, is refused with a wrong code, logs in with the right one,
 * checks the stored values and logs out from MoreActivity. The second test logs the same phone in
 * again for another device through UserLoginApi, which makes the home map open YiDiActivity, and
 * then logs in anew. started drains the application's started-activity queue until the wanted
 * screen appears.
 */
package com.evmevik.safeclient.ui.coming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.api.UserLoginApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.application.LocalCache;
import com.evmevik.safeclient.application.UserDataProxy;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.MoreActivity;
import com.evmevik.safeclient.ui.center.activity.YiDiActivity;
import com.evmevik.safeclient.ui.coming.model.UserModel;
import com.evmevik.safeclient.ui.map.HomeMapActivity;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.StubServer;

/** SMS login from the home map's menu, staying logged in, logout, and "logged in elsewhere". */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void loginWithTheSmsCodeFromTheMenuStaysAndLogoutEndsIt() throws Exception {
        StubServer server = TestBackend.get();
        String phone = "13900000901";
        AdjApplication app = AdjApplication.adjApplication;
        // The user, id and token are cleared so the home map sees a logged-out user and its menu
        // leads to login.
        app.saveUser(null);
        UserModel.INSTANCE.saveUserId("");
        UserModel.INSTANCE.saveToken("");
        LoggedIn.startLocationService();

        // the menu sends a logged-out user to the login screen
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        home.findViewById(R.id.home_personal).performClick();
        idle(1);
        Fragment menu = home.getSupportFragmentManager().getFragments().get(0);
        ((View) menu.getView().findViewById(R.id.avatar).getParent()).performClick();
        Intent toLogin = started(LoginActivity.class);
        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        ((EditText) login.findViewById(R.id.login_et_account)).setText(phone);
        login.findViewById(R.id.login_btn_get_auth_code).performClick();
        // The code request finishes off the main thread, so the test polls until the server has
        // recorded a code for this phone.
        LoggedIn.until(() -> server.lastCode(phone) != null);
        String code = server.lastCode(phone);
        assertNotNull(code);

        // a wrong code: the server's message, still logged out
        ((EditText) login.findViewById(R.id.login_et_auth_code)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_btn_queren).performClick();
        LoggedIn.until(() -> LoggedIn.dialogMessage().equals("验证码错误"));
        assertEquals("验证码错误", LoggedIn.dialogMessage());
        assertFalse(app.isLogin());

        Thread.sleep(2100); // the screen ignores a second confirm within 2 s (wall clock)
        ((EditText) login.findViewById(R.id.login_et_auth_code)).setText(code);
        login.findViewById(R.id.login_btn_queren).performClick();
        // started skips the other screens queued before the home map, so the check still holds if
        // login also starts others.
        Intent next = started(HomeMapActivity.class);
        assertTrue(app.isLogin());
        assertEquals(phone, app.getUserPhone());
        assertFalse(UserModel.INSTANCE.getToken().isEmpty());

        // A new home map built from login's intent now shows the phone in its menu.
        HomeMapActivity home2 = Robolectric.buildActivity(HomeMapActivity.class, next).setup().get();
        home2.findViewById(R.id.home_personal).performClick();
        idle(1);
        TextView shown = home2.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.phone);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(phone, shown.getText().toString());

        // a restart reads the user back from what was stored
        assertEquals(phone, new UserDataProxy().getUser().getPhone());
        assertEquals(UserModel.INSTANCE.getUserId(), LocalCache.INSTANCE.getStringNotNull("driver_id", ""));
        assertEquals(UserModel.INSTANCE.getToken(), LocalCache.INSTANCE.getStringNotNull("token", ""));

        // logout from "more"
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.more_exit).performClick();
        LoggedIn.tapDialog("确定退出吗？", R.id.right);
        assertFalse(app.isLogin());
        // Logout empties the token as well as the login flag.
        assertEquals("", UserModel.INSTANCE.getToken());
        assertNotNull(started(HomeMapActivity.class));
    }

    @Test
    public void anOlderTokenOnTheHomeMapOpensYiDiWhichClearsTheUser() throws Exception {
        String phone = "13900000902";
        LoggedIn.login(phone);
        AdjApplication app = AdjApplication.adjApplication;
        assertTrue(app.isLogin());
        LoggedIn.startLocationService();
        // the same phone logs in on another device: the stored token becomes an old one
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UserLoginApi.INSTANCE.getverCode(phone, "another-device", c));
        // lastCode now holds the code sent for the other device's request, which is the one the
        // second login uses.
        String code = TestBackend.get().lastCode(phone);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UserLoginApi.INSTANCE.login(phone, code, "another-device", "", null, c));

        // Only the screen it starts matters, so the activity itself is not kept.
        Robolectric.buildActivity(HomeMapActivity.class).setup();
        Intent yidi = started(YiDiActivity.class);
        Activity yiDi = Robolectric.buildActivity(YiDiActivity.class, yidi).setup().get();
        // YiDiActivity clears the user while it starts, before anything is tapped.
        assertFalse(app.isLogin());
        assertEquals("", app.getUserPhone());

        // "log in again" leads to the login screen, where this device logs in anew
        yiDi.findViewById(R.id.queren).performClick();
        Activity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_et_account)).setText(phone);
        login.findViewById(R.id.login_btn_get_auth_code).performClick();
        LoggedIn.until(() -> TestBackend.get().lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.login_et_auth_code)).setText(TestBackend.get().lastCode(phone));
        login.findViewById(R.id.login_btn_queren).performClick();
        assertNotNull(started(HomeMapActivity.class));
        assertTrue(app.isLogin());
    }

    /** Runs the looper until the given screen is asked for (the screens started before it are passed over). */
    private static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        LoggedIn.until(() -> {
            // Intents for other screens are taken off the queue and dropped, so a later call
            // cannot find a screen that an earlier call already passed over.
            for (Intent i; (i = shadowOf(AdjApplication.adjApplication).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // If until returns without a match, the failure names the screen that never started.
        assertNotNull(screen.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    private static void idle(int seconds) {
        // Runs the main looper's tasks that fall due within the given seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}

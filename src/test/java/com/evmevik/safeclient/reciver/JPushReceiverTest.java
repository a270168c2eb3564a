package com.evmevik.safeclient.reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.InviteFriendsActivity;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.YiDiActivity;
import com.evmevik.safeclient.ui.coming.LoginActivity;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.util.SharedPreferencesUtil;
import com.evmevik.safeclient.util.SpeechUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Pushes reach the home map through the receiver: 200 does nothing (as written), 500 is read aloud
 * and leads to the invite screen, 400 (logged in elsewhere) logs the user out on the 异地 screen.
 * 100 and 300: UndoneOrderDetailsActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void eachPushTypeActsOnTheHomeMap() throws Exception {
        TestBackend.get();
        LoggedIn.login("13821210000");
        Application app = RuntimeEnvironment.getApplication();
        LoggedIn.startLocationService();
        // the homes of earlier tests are never destroyed: this one starts as the app's first home, as their onDestroy would leave it
        SpeechUtils.onDestroy();
        Field girlDriverOpen = HomeMapActivity.class.getDeclaredField("GIRL_DRIVER_OPEN");
        girlDriverOpen.setAccessible(true);
        girlDriverOpen.set(null, true);
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        idle(8);
        LoggedIn.until(() -> SharedPreferencesUtil.getStr(home, "activityid", null) != null); // the home's activity, which 去查看 opens
        // and then the new-user offer that the home asks for once it has the activity
        LoggedIn.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.coupon_money_tv) != null);
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        Dialog before = ShadowDialog.getLatestDialog();

        // 200: checkOrder does nothing
        push(app, "{\"type\":\"200\",\"content\":\"订单已派出\"}");
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());

        // 500: read aloud, then 去查看 opens the invite screen of the home's activity
        push(app, "{\"type\":\"500\",\"content\":\"邀请好友得奖励\"}");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("邀请好友得奖励", shadowOf(tts).getLastSpokenText());
        LoggedIn.tapDialog("邀请好友得奖励", R.id.right);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("501", intent.getStringExtra("activity_id"));
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, intent).setup().get();
        TextView income = invite.findViewById(R.id.shape_money_tv);
        LoggedIn.until(() -> income.getText().length() > 0);
        assertEquals("0.00", income.getText().toString());

        // 400: logged in elsewhere: the 异地 screen, the user is logged out and 确认 goes to log in again
        assertTrue(AdjApplication.adjApplication.isLogin());
        push(app, "{\"type\":\"400\",\"content\":\"您的账号已在其他设备登录\"}");
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(YiDiActivity.class.getName(), intent.getComponent().getClassName());
        YiDiActivity yidi = Robolectric.buildActivity(YiDiActivity.class, intent).setup().get();
        assertFalse(AdjApplication.adjApplication.isLogin());
        yidi.findViewById(R.id.queren).performClick();
        intent = shadowOf(yidi).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10, intent.getIntExtra("value", 0));
    }

    /**
     * The push stand-in's delivery: its broadcast, handed (as the system does; Robolectric doesn't)
     * to the receiver that the manifest declares for it.
     */
    private static void push(Application app, String message) throws Exception {
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", message);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(push, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(app, push);
        idle(1);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}

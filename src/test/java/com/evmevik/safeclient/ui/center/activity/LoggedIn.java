package com.evmevik.safeclient.ui.center.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.api.UserLoginApi;
import com.evmevik.safeclient.http.HttpResponse;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.service.BaiduLocationService;
import com.evmevik.safeclient.ui.coming.model.UserModel;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Test support: logs a new user in on the backend stand-in and stores it as LoginActivity does. */
public final class LoggedIn {

    private LoggedIn() {
    }

    public static UserBean login(String phone) throws Exception {
        StubServer server = TestBackend.get();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UserLoginApi.INSTANCE.getverCode(phone, "02:00:00:00:00:00", c));
        String code = server.lastCode(phone);
        HttpResponse login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UserLoginApi.INSTANCE.login(phone, code, "02:00:00:00:00:00", "", null, c));
        UserBean bean = JSON.parseObject(login.getResult(), UserBean.class);
        UserModel.INSTANCE.saveUserId(bean.getId());
        UserModel.INSTANCE.saveToken(bean.getClient_token());
        AdjApplication.getAdjClientApplication().saveUser(bean);
        return bean;
    }

    /** Runs the main looper (the answers of the server arrive on it) until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Runs the location service the application started, as StartChainTest does: the home map reads its position. */
    public static void startLocationService() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent service = shadowOf(AdjApplication.adjApplication).getNextStartedService();
        Robolectric.buildService(BaiduLocationService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** until, then fails if the condition still doesn't hold. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        until(condition);
        assertTrue(condition.getAsBoolean());
    }

    /** The stand-in's answer to a form posted as the user to a path from its root (an endpoint or /stub/…). */
    public static JSONObject post(UserBean user, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("safeclient.base") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("ADT-USER-ID", user.getId());
        c.setRequestProperty("ADT-TOKEN", user.getClient_token());
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The next activity the screen started of that class (others it started on the way are passed over). */
    public static Intent next(Activity from, Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + expected.getSimpleName());
    }

    /** Opens that next activity as Android would. */
    public static Activity follow(Activity from, Class<? extends Activity> expected) {
        return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
    }

    /** The message of the last dialog DialogUtil.create showed, "" if none. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : (TextView) d.findViewById(R.id.dialog_message);
        return m == null ? "" : m.getText().toString();
    }

    /**
     * Waits for the DialogUtil.create dialog with this message and taps its button R.id.left or R.id.right; a dialog
     * that the home's answers open meanwhile (the new-user offer) may stand over it. The newest such dialog: home
     * screens of earlier tests in this JVM stay registered on EventBus and open their own copy of a push's dialog.
     */
    public static void tapDialog(String message, int buttonId) throws InterruptedException {
        until(() -> shownDialog(message) != null);
        assertTrue("no dialog says " + message, shownDialog(message) != null);
        shownDialog(message).findViewById(buttonId).performClick();
    }

    private static Dialog shownDialog(String message) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(R.id.dialog_message);
            if (d.isShowing() && m != null && message.equals(m.getText().toString())) found = d;
        }
        return found;
    }

    /** The screen's ListView once its adapter holds count rows, laid out so that each row is a child. */
    public static ListView rows(Activity screen, int id, int count) throws InterruptedException {
        ListView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The view with this id in a window the screen shows (a PopupWindow's), null if none. */
    public static View popup(Activity activity, int id) {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (window.findViewById(id) != null) {
                return window.findViewById(id);
            }
        }
        return null;
    }

    /** What the stand-in answers to one of the app's API calls, e.g. {@code answer(h -> WalletApi.userWalletInfo(http, h))}. */
    public static String answer(Consumer<AsyncHttpResponseHandler> call) throws InterruptedException {
        String[] body = {null};
        call.accept(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                body[0] = content;
            }
        });
        until(() -> body[0] != null);
        return body[0];
    }
}

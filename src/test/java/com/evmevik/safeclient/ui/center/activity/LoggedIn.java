package com.evmevik.safeclient.ui.center.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.api.UserLoginApi;
import com.evmevik.safeclient.http.HttpResponse;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.coming.model.UserModel;

import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    /** The message of the last dialog DialogUtil.create showed, "" if none. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : (TextView) d.findViewById(R.id.dialog_message);
        return m == null ? "" : m.getText().toString();
    }

    /** Waits for the DialogUtil.create dialog with this message and taps its button R.id.left or R.id.right. */
    public static void tapDialog(String message, int buttonId) throws InterruptedException {
        until(() -> message.equals(dialogMessage()));
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    /** What the stand-in answers the user's POST of the form to the path (its state after a job). */
    public static com.alibaba.fastjson.JSONObject post(UserBean user, String path, String form) throws Exception {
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
}

package com.evmevik.safeclient.ui.center.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.api.UserLoginApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.http.HttpResponse;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.coming.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.StubServer;

/**
 * The order map opened as OrderRoutePlanningMapActivity opens it after make_order (send_id only)
 * shows the driver the backend gave the order, once the driver has accepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdjApplication.class)
public class OrdinaryOrderMapActivityTest {

    @Test
    public void showsTheDriverWhoAcceptedTheOrder() throws Exception {
        StubServer server = TestBackend.get();
        String phone = "13800000077";
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UserLoginApi.INSTANCE.getverCode(phone, "02:00:00:00:00:00", c));
        String code = server.lastCode(phone);
        HttpResponse login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UserLoginApi.INSTANCE.login(phone, code, "02:00:00:00:00:00", "", null, c));
        // 与 LoginActivity 一样保存登录用户
        UserBean user = JSON.parseObject(login.getResult(), UserBean.class);
        UserModel.INSTANCE.saveUserId(user.getId());
        UserModel.INSTANCE.saveToken(user.getClient_token());
        ((AdjApplication) RuntimeEnvironment.getApplication()).saveUser(user);

        JSONObject made = JSON.parseObject(post(UrlConfig.MAKE_ORDER, user,
                "latitude=30.27&longitude=120.15&address=西湖&order_type=1&driver_num=1"));
        String sendId = made.getJSONObject("data").getString("send_id");
        String orderId = made.getJSONObject("data").getString("order_id");
        JSONObject accepted = JSON.parseObject(post(UrlConfig.get_url + "/stub/driver/accept?order_id=" + orderId, null, ""));
        String driverName = accepted.getJSONObject("data").getString("driver_name");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdinaryOrderMapActivity.class);
        intent.putExtra("send_id", sendId);
        OrdinaryOrderMapActivity activity = Robolectric.buildActivity(OrdinaryOrderMapActivity.class, intent).setup().get();

        TextView driverNameTv = activity.findViewById(R.id.driver_name_tv);
        for (int i = 0; i < 100 && driverNameTv.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(driverName.length() > 0);
        assertEquals(driverName, driverNameTv.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_driver_info_rl).getVisibility());
        assertEquals("等待接驾", ((TextView) activity.findViewById(R.id.top_title1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_btn).getVisibility());
    }

    private static String post(String url, UserBean user, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (user != null) {
            http.setRequestProperty("ADT-USER-ID", user.getId());
            http.setRequestProperty("ADT-TOKEN", user.getClient_token());
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}

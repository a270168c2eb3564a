package com.evmevik.safeclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.http.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.evmevik.safeclient.TestBackend;
import server.StubServer;

/**
 * UserLoginApi (through HttpUtil) logs in against the stand-in backend, found through the
 * safeclient.base setting that UrlConfig reads once.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginApiTest {

    @Test
    public void loginWithTheTextedCodeReturnsTheUserAndAWrongCodeGetsTheServerError() throws Exception {
        StubServer server = TestBackend.get();
        String phone = "13800000001";
        HttpResponse sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UserLoginApi.INSTANCE.getverCode(phone, "02:00:00:00:00:00", c));
        assertTrue(sent.getMsg(), sent.isSuccess());
        String code = server.lastCode(phone);

        String wrong = code.equals("000000") ? "111111" : "000000";
        HttpResponse refused = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UserLoginApi.INSTANCE.login(phone, wrong, "02:00:00:00:00:00", "", null, c));
        assertFalse(refused.isSuccess());
        assertEquals("验证码错误", refused.getMsg());

        HttpResponse login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> UserLoginApi.INSTANCE.login(phone, code, "02:00:00:00:00:00", "", null, c));
        assertEquals(1000, login.getStateCode());
        JSONObject user = JSON.parseObject(login.getResult());
        assertEquals(phone, user.getString("phone"));
        assertFalse(user.getString("id").isEmpty());
        assertFalse(user.getString("client_token").isEmpty());
    }
}

package com.evmevik.safeclient.reciver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.service.BaiduLocationService;
import com.evmevik.safeclient.ui.map.HomeMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

/** A push of type 500 reaches the home map through the receiver and is read aloud. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void aNoticePushIsReadAloudOnTheHomeMap() {
        TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        idle(2);
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(BaiduLocationService.class, service).create().startCommand(0, 1);
        Robolectric.buildActivity(HomeMapActivity.class).setup();
        idle(8);

        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "{\"type\":\"500\",\"content\":\"邀请好友得奖励\"}");
        // the system hands the push to the receiver that the manifest declares for this action
        new JPushReceiver().onReceive(app, push);
        idle(1);

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("邀请好友得奖励", shadowOf(tts).getLastSpokenText());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}

/*
 * Keeps one TextToSpeech engine for the app, created from the application context by getInstance.
 * onDestroy shuts the engine down and clears the instance, so the next getInstance builds a new
 * engine.
 */
package com.evmevik.safeclient.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/** 语音播报 (系统 TextToSpeech), 单例 */
public class SpeechUtils {

    private static SpeechUtils instance;
    private final TextToSpeech tts;

    private SpeechUtils(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                // The Chinese locale is set only after the engine reports successful
                // initialisation.
                instance.tts.setLanguage(Locale.CHINA);
            }
        });
    }

    public static synchronized SpeechUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechUtils(context);
        }
        return instance;
    }

    public void speakText(String text) {
        // QUEUE_FLUSH drops whatever is still being spoken.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public static synchronized void onDestroy() {
        if (instance != null) {
            instance.tts.shutdown();
            instance = null;
        }
    }
}

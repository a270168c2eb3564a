/*
 * Forwards screen-on and screen-off broadcasts to one ScreenStateListener.
 * requestScreenStateUpdate stores the listener and registers a receiver for both actions, and
 * stopScreenStateUpdate unregisters it. These broadcasts reach only receivers registered at
 * runtime, which is why the receiver is registered in code.
 */
package com.evmevik.safeclient.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** 监听亮屏/灭屏 */
public class ScreenObserver {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }

    private final Context context;
    private ScreenStateListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                listener.onScreenOff();
            }
        }
    };

    public ScreenObserver(Context context) {
        this.context = context;
    }

    public void requestScreenStateUpdate(ScreenStateListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
    }

    public void stopScreenStateUpdate() {
        // The listener also serves as the registered flag, so a second stop call, or one made
        // without a request, does nothing.
        if (listener != null) {
            context.unregisterReceiver(receiver);
            listener = null;
        }
    }
}

/*
 * Context wrapper that registers a low-importance notification channel when it is constructed,
 * then builds notifications on that channel whose tap opens HomeMapActivity.
 */
package com.evmevik.safeclient.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.evmevik.safeclient.ui.map.HomeMapActivity;

/** 通知渠道 (定位前台服务用)，点击通知打开首页地图 */
public class NotificationUtils extends ContextWrapper {

    private static final String CHANNEL_ID = "location";

    public NotificationUtils(Context base) {
        super(base);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This runs on every construction, and creating a channel whose id already exists does not
        // make a second channel. NotificationChannel exists only from API 26.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "定位", NotificationManager.IMPORTANCE_LOW));
    }

    public Notification.Builder getAndroidChannelNotification(String title, String body) {
        // Returns the Builder without building it, so the caller can add more and then call build.
        // The small icon is the app's own icon, and auto-cancel removes the notification once it
        // is tapped.
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, HomeMapActivity.class), PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
    }
}

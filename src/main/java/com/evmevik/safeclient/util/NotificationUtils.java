package com.evmevik.safeclient.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

/** 通知渠道 (定位前台服务用) */
public class NotificationUtils extends ContextWrapper {

    private static final String CHANNEL_ID = "location";

    public NotificationUtils(Context base) {
        super(base);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "定位", NotificationManager.IMPORTANCE_LOW));
    }

    public Notification.Builder getAndroidChannelNotification(String title, String body) {
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getApplicationInfo().icon)
                .setAutoCancel(true);
    }
}

package com.brarevik.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brarevik.yo.yo;

public class YoHiddenService extends Service {

    static final int ID = 1284;

    public static void start(Context context) {
        context.startService(new Intent(context, YoHiddenService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("hidden", yo.getString("settings_notifications"),
                NotificationManager.IMPORTANCE_LOW));
        Notification n = new Notification.Builder(this, "hidden")
                .setSmallIcon(yo.getNIcon(android.R.drawable.stat_notify_chat))
                .setContentTitle(yo.pname)
                .setContentText(yo.getString("hidden_new_message"))
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, yo.getHomeClass()),
                        PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        nm.notify(ID, n);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Posts and removes status-bar notifications through the system NotificationManager, held by a
 * lazily created shared instance. The Context passed to the first getInstance call is used for
 * every later notification, and later contexts are ignored. showNotification replaces any
 * notification that has the same id, while cancelNotification and cancelAll remove notifications.
 */
package com.jalletec.wpn.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

/**
 * ClassName: NotificaManager
 * Description : 通知栏消息
 */

public class NotificaManager {

    private static NotificaManager instance;

    Context context;

    NotificationManager mNotificationManager;

    private NotificaManager(Context context) {
        this.context = context;
        mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificaManager getInstance(Context context){
        // The instance is created only when none exists, so this check decides which Context is
        // kept for good.
        if(instance == null){
            instance = new NotificaManager(context);
        }
        return instance;
    }

    public void showNotification(int icon, Intent intent, CharSequence tickerText, String contentText, int id){
        // Looks the service up again from the stored context before each post, overwriting the
        // reference set in the constructor.
        mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removing the old notification with this id first means the new one is posted anew rather
        // than updating the old one in place.
        mNotificationManager.cancel(id);
        // Each notification id has its own pending intent, so each keeps its own extras.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(tickerText)
                .setContentText(contentText)
                .setContentIntent(contentIntent).build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL; // 设置自动取消
        // Assigning defaults overwrites any defaults the builder set instead of adding to them, so
        // only the default sound is requested.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.ledARGB = Color.WHITE;
        notification.ledOffMS = 0;
        notification.ledOnMS = 1;
        mNotificationManager.notify(id, notification);
    }

    public void cancelAll() {
        mNotificationManager.cancelAll();
    }

    public void cancelNotification(int notifyId) {
        mNotificationManager.cancel(notifyId);
    }

}

package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts download notifications to Android's NotificationManager. The app hands over its context
 * once at start, through init.
 */
public class NotificationDispatcher {

    private static final NotificationDispatcher instance = new NotificationDispatcher();

    private Context context;

    public static NotificationDispatcher getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Shows the notification under its id, replacing one already posted under the same id.
     */
    public void post(int id, int status, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }
}

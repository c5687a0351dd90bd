package com.solmerel.signature.firebasenotification;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.notification.NotificationBuilder;
import app.notification.NotificationManagerHelper;

import app.listeners2.PermissionChecker;

/**
 * Turns each incoming FCM notification payload into a local notification that opens
 * Dashboard_Activity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Expects a notification payload. Data-only messages carry none.
        String title = remoteMessage.getNotification().getTitle();
        String message = remoteMessage.getNotification().getBody();
        Intent intent = new Intent(this, Dashboard_Activity.class);
        // Reuses a running dashboard instead of stacking a new one and clears the activities above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent;

        // Android 12 (S) and later require an explicit mutability flag; both branches pass
        // FLAG_IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE);
        else pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);

        // On Android 8 and later the notification only appears if a channel with id "abc" exists.
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, "abc");
        notificationBuilder.contentTitle = NotificationBuilder.limitText(title);
        notificationBuilder.notification.icon = R.drawable.ic_notification_main;
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.contentText = NotificationBuilder.limitText(message);
        notificationBuilder.addAction(R.drawable.ic_notification_main,
                "Check Now ", pendingIntent);

        NotificationManagerHelper notificationManager = new NotificationManagerHelper(this);
        boolean areNotificationsEnabled =
                PermissionChecker.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED;
        // Without the permission, the message is dropped silently.
        if (areNotificationsEnabled) {
            Notification notification = notificationBuilder.build();
            Bundle extras = notification.extras;
            // Side-channel notifications are posted through the side channel manager instead
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                NotificationManagerHelper.NotifyTask task =
                        new NotificationManagerHelper.NotifyTask(getPackageName(), notification);
                // The lock ensures the shared side channel manager is created only once across
                // concurrent messages.
                synchronized (NotificationManagerHelper.lock) {
                    if (NotificationManagerHelper.sideChannelManager == null) {
                        NotificationManagerHelper.sideChannelManager =
                                new NotificationManagerHelper.SideChannelManager(getApplicationContext());
                    }
                    NotificationManagerHelper.sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
                }
                // The fixed id 999 means every new message replaces the previous one. This branch
                // cancels that id so no direct copy remains.
                notificationManager.manager.cancel(null, 999);
            } else {
                notificationManager.manager.notify(null, 999, notification);
            }
        }
    }
}

/*
 * Turns each incoming FCM message that has a notification payload into a local notification that
 * shows the payload's title and body. The notification carries a "Check Now" action that opens
 * Dashboard_Activity. It is posted only when POST_NOTIFICATIONS is granted, always with id 999 and
 * no tag, so a new message replaces one that is still shown.
 */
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

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages carry no notification payload and are ignored.
        if (remoteMessage.getNotification() == null) return;
        String title = remoteMessage.getNotification().getTitle();
        String message = remoteMessage.getNotification().getBody();
        Intent intent = new Intent(this, Dashboard_Activity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing Dashboard_Activity instance and removes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent;

        // Android 12 requires an explicit mutability flag for apps that target it, and both
        // branches pass FLAG_IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE);
        else pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);

        // On Android 8 and later, the system shows the notification only if a channel with the id
        // "abc" has been created.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "abc");
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_main);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(message);
        notificationBuilder.addAction(R.drawable.ic_notification_main,
                "Check Now ", pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        boolean areNotificationsEnabled =
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED;
        if (areNotificationsEnabled) {
            Notification notification = notificationBuilder.build();
            // Because the id is fixed and the tag is null, only one notification from this service
            // is visible at a time.
            notificationManager.notify(null, 999, notification);
        }
    }
}

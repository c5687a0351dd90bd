/*
 * Drives MyFirebaseMessagingService directly with hand-built RemoteMessage bundles, then checks
 * the NotificationManager shadow under id 999. The first test sends notification keys and expects
 * the title and an action whose PendingIntent targets the Dashboard. The second test sends a lone
 * data pair and expects nothing under that id. POST_NOTIFICATIONS is granted in both, so a missing
 * notification can't come from a denied permission.
 */
package com.solmerel.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.firebasenotification.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message becomes the local notification (id 999) whose action opens the Dashboard. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @Test
    public void messageBecomesNotificationThatOpensDashboard() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        Bundle data = new Bundle();
        // RemoteMessage builds its notification part from these gcm keys; without them
        // getNotification() returns null, which is the second test's case.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.notification.title", "Hello");
        data.putString("gcm.notification.body", "A new feature is ready");
        // The messaging library hands the parsed message to onMessageReceived.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The shadow returns null when nothing was posted under the id, so assertNotNull catches a
        // post that was skipped.
        Notification notification = shadowOf(manager).getNotification(999);
        assertNotNull(notification);
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A PendingIntent doesn't expose its intent, so the shadow's saved copy is read; a
        // notification with no actions fails here with an exception.
        Intent opened = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(Dashboard_Activity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessageIsTakenWithoutANotification() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        Bundle data = new Bundle();
        data.putString("feature", "ready");    // data only: no notification keys
        // The entry point is the same as in the first test, so any difference in outcome comes
        // only from the bundle's keys.
        service.onMessageReceived(new RemoteMessage(data));

        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(999));
    }
}

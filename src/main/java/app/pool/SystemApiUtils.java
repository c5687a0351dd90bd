/*
 * Static wrappers for platform APIs: bitmap creation, two notification channels with fixed ids,
 * receiver registration, a job storage constraint and resetting bitmap decode options. Each method
 * is a single call or field write.
 */
package app.pool;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class SystemApiUtils {
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, ColorSpace colorSpace) {
        // hasAlpha is passed as false, so the bitmap is created opaque in the given color space.
        return Bitmap.createBitmap(width, height, config, false, colorSpace);
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // The id here must match the one getAvailabilityChannel looks up. Building the object does
        // not register it with NotificationManager.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        // Importance comes from the caller, unlike the availability channel, which is fixed at
        // IMPORTANCE_HIGH. The id must match the one getOfflineChannel looks up.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        // Returns null when no channel with this id has been created.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static void registerReceiverWithFlags(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // flags are passed straight through, so the caller chooses exported or not-exported
        // delivery.
        context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerSystemReceiver(Context context, IntentFilter filter) {
        // A null receiver registers nothing and returns the current sticky intent for the filter,
        // or null.
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void registerReceiverExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Broadcasts from other apps are not delivered.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        // Clears a decode field on the given Options in place; clearPreferredColorSpace does the
        // same for the preferred color space.
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
}

/*
 * Thin static wrappers over platform calls for a job constraint, file permissions, billing
 * broadcast registration and bitmap decode color options; each method does one call or assignment.
 */
package app.pool;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.nio.file.attribute.PosixFilePermissions;
import java.time.Instant;
import java.util.Set;

public final class PlatformCompat {
    public static void setBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static Set getOwnerOnlyPermissions() {
        // The owner gets read, write and execute; group and others get nothing.
        return PosixFilePermissions.fromString("rwx------");
    }

    public static Instant getUnsetInstant() {
        // Returns one millisecond before the epoch.
        return Instant.ofEpochMilli(-1L);
    }

    public static void registerBillingReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Only senders holding the Play billing broadcast permission can deliver to this receiver.
        // The handler is null, so it runs on the main thread.
        context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}

package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared string, log and launch helpers.
 */
public final class Logger2 {

    private Logger2() {
    }

    /** Checks that owner is not null (paramName names it in the error), then starts target. */
    public static void checkAndStartActivity(Object owner, String paramName, Context context, Class<?> target) {
        Intrinsics.checkNotNullParameter(owner, paramName);
        context.startActivity(new Intent(context, target));
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String combine(String first, String second) {
        return first + second;
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static StringBuilder startMessage(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** A builder holding prefix, number, suffix. */
    public static StringBuilder newBuilder(int number, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static void log(String prefix, String message, String tag) {
        Log.d(tag, prefix + message);
    }

    public static void logError(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }

    /** WorkManager's log tag: "WM-" plus the name, cut to the 23 characters a tag may have. */
    public static String tag(String name) {
        String tag = "WM-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}

package app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.Password.SigninActivity;
import com.solmerel.signature.R;

import prefs.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Small app-wide helpers (share, rate, dialogs, purchase state) and the state of the date tool.
 */
public final class ActivityHelper {

    /**
     * Format of the date the date tool stamps (the user picks it from getDates()); the signature
     * screens also put it in file names, so the default has no slash.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /** Date last picked in the date tool. */
    public static Date lastDate = new Date();
    public static Date selectedDate;

    /** Set by "forgot PIN" before the reset screen opens; Reset_Pin_Activity reads it. */
    public static Boolean resetRequested = Boolean.FALSE;
    public static Boolean purchased = Boolean.FALSE;
    public static Boolean statusFlag = Boolean.FALSE;
    public static Boolean isLoaded = Boolean.FALSE;

    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /** The date formats the date tool offers. */
    public static ArrayList getDates() {
        ArrayList<SimpleDateFormat> formats = new ArrayList<>();
        for (String pattern : new String[]{"dd/MM/yyyy", "MM/dd/yyyy", "yyyy-MM-dd", "dd-MM-yyyy",
                "dd MMM yyyy", "MMM dd, yyyy", "dd MMMM yyyy", "EEE, dd MMM yyyy"}) {
            formats.add(new SimpleDateFormat(pattern, Locale.getDefault()));
        }
        return formats;
    }

    /** Drawable ids of the stamps (drawables named stamp_N), in N order. */
    public static ArrayList<Integer> getStamps() {
        return drawables("stamp_");
    }

    /** Drawable ids of the stickers (drawables named sticker_N), in N order. */
    public static ArrayList<Integer> stickerList() {
        return drawables("sticker_");
    }

    private static ArrayList<Integer> drawables(String prefix) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int n = 1; ; n++) {
            try {
                Field field = R.drawable.class.getField(prefix + n);
                ids.add(field.getInt(null));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                return ids;
            }
        }
    }

    public static boolean isPurchased(Context context) {
        return PreferenceUtils.getPreferences(context).getBoolean("PURCHASED_KEY", false);
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void rateApp(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    /** Opens the store's search for apps like this one. */
    public static void openMoreApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** Opens the saved creations, through the PIN screen when a PIN is set. */
    public static void launch(Activity activity) {
        boolean locked = PreferenceUtils.getPreferences(activity).getBoolean("password_key", false);
        activity.startActivity(new Intent(activity, locked ? SigninActivity.class : Activity_Creation.class));
    }

    public static void showAlert(Activity activity, String message, String okText) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(okText, null).show();
    }

    public static void showMessage(Context context, String message, String title) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The text of the file at path, or null when it can't be read. */
    public static String readJsonFromStorage(Context context, String path) {
        // A bare name is a file of the app's private files (where StampMakerActivity.saveJsonToFile writes).
        File file = new File(path).isAbsolute() ? new File(path) : new File(context.getFilesDir(), path);
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}

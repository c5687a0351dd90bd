/*
 * Holds process-wide file lists and the loaded favorites, with helpers that turn a byte count into
 * a readable size and an extension into an icon resource id. loadFavorites reads a JSON string
 * from private shared preferences, decodes it with Gson into the favorites field and returns that
 * field. An empty stored string gives a fresh empty path list instead.
 */
package app.files;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class FileManager {

    /**
     * Created eagerly, so getInstance builds a new one only if this field was set to null.
     */
    public static FileManager instance = new FileManager();

    public static ArrayList<ModelFile> files = new ArrayList<>();
    public static final ArrayList<ModelFile> favoriteFiles = new ArrayList<>();

    public FavoriteData favorites;

    public FileManager() {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Picks the unit by powers of 1024 and divides by that unit, e.g. 1536 gives "1.5 KB" and
     * 5242880 gives "5 MB". Negatives land in the byte branch, and NaN fails every test and gives
     * "???".
     */
    public static String formatFileSize(double d) {
        if (d < 1024.0d) {
            return formatNumber(d) + " byte";
        }
        if (d >= 1024.0d && d < 1048576.0d) {
            return formatNumber(d / 1024.0d) + " KB";
        }
        if (d >= 1048576.0d && d < 1.073741824E9d) {
            return formatNumber(d / 1048576.0d) + " MB";
        }
        if (d >= 1.073741824E9d && d < 1.099511627776E12d) {
            return formatNumber(d / 1.073741824E9d) + " GB";
        }
        if (d >= 1.099511627776E12d && d < 1.125899906842624E15d) {
            return formatNumber(d / 1.099511627776E12d) + " TB";
        }
        if (d >= 1.125899906842624E15d && d < 1.152921504606847E18d) {
            return formatNumber(d / 1.125899906842624E15d) + " PB";
        }
        return d >= 1.152921504606847E18d ? formatNumber(d / 1.152921504606847E18d) + " EB" : "???";
    }

    public static String formatNumber(double d) {
        // Shows at most two decimals and drops trailing zeros, e.g. 2.0 becomes "2"; the decimal
        // separator follows the default locale.
        return new DecimalFormat("#.##").format(d);
    }

    // rtf shares the default icon
    public static int getFileIconRes(String extension) {
        // Matching ignores case, so "PDF" and "pdf" get the same icon; a null extension throws.
        return extension.equalsIgnoreCase("pdf") ? 2131231792
                : (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) ? 2131231081 : (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) ? 2131231105 : (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("csv")) ? 2131231825 : extension.equalsIgnoreCase("txt") ? 2131232020 : (extension.equalsIgnoreCase("zip") || extension.equalsIgnoreCase("rar")) ? 2131232087 : extension.equalsIgnoreCase("rtf") ? 2131231791 : 2131231791;
    }

    public static FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    public final FavoriteData loadFavorites(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("officeMaster", Context.MODE_PRIVATE);
        preferences.edit();
        String savedJsonString = preferences.getString("favoriteFilesData", "");

        Gson gson = new Gson();
        // A missing key returns the empty default, so a first run takes the empty-list branch.
        if (savedJsonString != null) {
            if (savedJsonString.isEmpty()) {
                FavoriteData data = new FavoriteData();
                data.favoritePaths = new ArrayList<>();
                this.favorites = data;
            } else {
                this.favorites = gson.fromJson(savedJsonString, FavoriteData.class);
            }
        }
        return this.favorites;
    }

}

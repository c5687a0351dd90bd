/*
 * Reads the recent tools list saved as Gson JSON under RecentTools in the RecentToolsPrefs
 * preferences, or an empty list if none was saved.
 */
package app.callbacks2;

import android.content.Context;

import com.solmerel.signature.DocumentScanner.RecentUsedToots.RecentTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class RecentToolsStore {
    public static List<RecentTool> loadRecentTools(Context context) {
        String string = context.getSharedPreferences("RecentToolsPrefs", Context.MODE_PRIVATE).getString("RecentTools", null);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the ArrayList<RecentTool> element type available
        // to Gson at runtime.
        TypeToken<ArrayList<RecentTool>> typeToken = new TypeToken<ArrayList<RecentTool>>() {
        };
        // A missing key gives a null string, which Gson turns into null; malformed JSON throws
        // instead.
        List<RecentTool> list = gson.fromJson(string, typeToken.getType());
        return list == null ? new ArrayList<>() : list;
    }
}

// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the client. Nothing is fetched from a server: values come from the defaults the app sets
// (and from an activated config, which stays empty), and the realtime listener is never called.
// The public fields are the ones the in-tree code reaches into.
package com.google.firebase.remoteconfig;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHandler;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static FirebaseRemoteConfig instance;

    /** Application context. */
    public final Context a;
    /** A/B testing (not used here). */
    public final FirebaseABTesting b = null;
    /** Background executor. */
    public final Executor c;
    /** Fetched configs. */
    public final ConfigCacheClient d = new ConfigCacheClient();
    /** Activated configs. */
    public final ConfigCacheClient e = new ConfigCacheClient();
    /** Default configs. */
    public final ConfigCacheClient f = new ConfigCacheClient();
    public final ConfigFetchHandler g;
    /** Settings and fetch metadata. */
    public final ConfigMetadataClient i;
    public final ConfigRealtimeHandler k = new ConfigRealtimeHandler();
    public final RolloutsStateSubscriptionsHandler l;

    FirebaseRemoteConfig(Context context) {
        a = context;
        c = Executors.newSingleThreadExecutor();
        i = new ConfigMetadataClient(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
        g = new ConfigFetchHandler(c, d, i);
        l = new RolloutsStateSubscriptionsHandler(c);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** The activated value of key, else its default, else "". */
    public String getString(String key) {
        String value = valueOf(e, key);
        if (value == null) {
            value = valueOf(f, key);
        }
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    /** Makes the last fetched config active. Nothing is ever fetched here, so nothing changes. */
    public Task<Boolean> activate() {
        ConfigContainer fetched = d.peek();
        if (fetched == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        return e.e(fetched).continueWith(c, task -> task.isSuccessful());
    }

    private static String valueOf(ConfigCacheClient cache, String key) {
        ConfigContainer container = cache.peek();
        if (container == null || container.b == null || !container.b.has(key)) {
            return null;
        }
        return container.b.optString(key, null);
    }

    /** The A/B testing experiments of a config, as string maps. */
    public static List<Map<String, String>> b(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int n = 0; n < experiments.length(); n++) {
            JSONObject experiment = experiments.getJSONObject(n);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}

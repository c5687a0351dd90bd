// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: one config: its values, fetch time and experiments.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    /** Fetch time given to defaults. */
    public static final Date h = new Date(0L);

    /** The config values. */
    public final JSONObject b;
    /** Fetch time. */
    public final Date c;
    /** A/B testing experiments. */
    public final JSONArray d;

    ConfigContainer(JSONObject configs, Date fetchTime, JSONArray experiments) {
        b = configs;
        c = fetchTime;
        d = experiments;
    }

    public static class Builder {
        /** The config values. */
        public JSONObject a = new JSONObject();
        public Date b = h;
        public JSONArray c = new JSONArray();

        public Builder(int unused) {
        }

        public ConfigContainer a() throws JSONException {
            return new ConfigContainer(new JSONObject(a.toString()), b, c);
        }
    }
}

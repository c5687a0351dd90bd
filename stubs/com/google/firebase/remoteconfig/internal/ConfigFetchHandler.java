// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: the fetcher. No server is reached here: a fetch ends with no new config, so the fetched
// cache stays empty.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    /** Default minimum fetch interval: 12 hours. */
    public static final long j = 43200L;
    /** HTTP codes after which a fetch is retried. */
    public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};

    public final Executor c;
    /** Fetched configs. */
    public final ConfigCacheClient f;
    public final ConfigMetadataClient h;
    /** Custom HTTP headers. */
    public final Map<String, String> i = new HashMap<>();

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedConfigs, ConfigMetadataClient metadata) {
        c = executor;
        f = fetchedConfigs;
        h = metadata;
    }

    public Task<FetchResponse> fetchIfCacheExpiredAndNotThrottled(Task<ConfigContainer> cachedFetchConfigsTask,
            long minimumFetchIntervalInSeconds, Map<String, String> customHttpHeaders) {
        return Tasks.forResult(new FetchResponse(FetchResponse.BACKEND_HAS_NO_UPDATES, null));
    }

    public static class FetchResponse {
        public static final int BACKEND_UPDATES_FETCHED = 0;
        public static final int BACKEND_HAS_NO_UPDATES = 1;

        public final int status;
        public final ConfigContainer fetchedConfigs;

        public FetchResponse(int status, ConfigContainer fetchedConfigs) {
            this.status = status;
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}

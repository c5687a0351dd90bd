package network;

import android.content.Context;

/** Gives the animation network cache its context; the cache lives in the context's cache folder. */
public final class CacheDirProvider {
    public final Context context;

    public CacheDirProvider(Context context) {
        this.context = context;
    }
}

package com.solmerel.signature;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * The font server on this machine: stubs/servers/fonts_server.py, serving the fonts in the given folders, or the
 * machine's.
 * Online, a device keeps the connectivity broadcast sticky, so a screen that registers for it hears it
 * at once (the typed-signature screen loads the font list then); the host does the same here.
 */
public final class FontsServer {
    private FontsServer() {}

    public static void start(Context context, String... fontDirs) throws Exception {
        if (System.getProperty("server.fonts-server.example") == null) {
            StandInServers.start("fonts_server.py", java.util.List.of(fontDirs), "fonts-server.example");
        }
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", network.getActiveNetworkInfo()));
    }
}

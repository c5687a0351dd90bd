package com.solmerel.signature;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * The font server on this machine: starts stubs/servers/fonts_server.py (serving the fonts in the given
 * folders, or the machine's) on a free port and points the app at it (-Dserver.fonts-server.example).
 * Online, a device keeps the connectivity broadcast sticky, so a screen that registers for it hears it
 * at once (the typed-signature screen loads the font list then); the host does the same here.
 */
public final class FontsServer {
    private FontsServer() {}

    public static void start(Context context, String... fontDirs) throws Exception {
        if (System.getProperty("server.fonts-server.example") == null) {
            int port;
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            java.util.List<String> command = new java.util.ArrayList<>(java.util.List.of("python3", "stubs/servers/fonts_server.py", "" + port));
            command.addAll(java.util.List.of(fontDirs));
            Process server = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (int i = 0; i < 50; i++) {
                try (Socket up = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException notYet) {
                    Thread.sleep(100);
                }
            }
            System.setProperty("server.fonts-server.example", "http://127.0.0.1:" + port);
        }
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", network.getActiveNetworkInfo()));
    }
}

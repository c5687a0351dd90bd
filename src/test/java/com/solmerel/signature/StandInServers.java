package com.solmerel.signature;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The servers' stand-ins on this machine (stubs/servers/): starts one on a free port and points the app's requests
 * for the given hosts at it (-Dserver.<host>, read by app.network.ServerSetting). It stops with the JVM.
 */
public final class StandInServers {
    private StandInServers() {}

    public static Process start(String script, List<String> args, String... hosts) throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        List<String> command = new ArrayList<>(List.of("python3", "stubs/servers/" + script, "" + port));
        command.addAll(args);
        Process server = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100; i++) {
            try (Socket up = new Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        for (String host : hosts) System.setProperty("server." + host, "http://127.0.0.1:" + port);
        return server;
    }
}

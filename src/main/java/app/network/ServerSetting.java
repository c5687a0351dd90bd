package app.network;

/**
 * The setting that points a server the app names at another address: the system property
 * "server.&lt;host&gt;" (e.g. -Dserver.docservice.example=http://localhost:8766) replaces the scheme
 * and host of the requests to that host; the path and query stay.
 */
public final class ServerSetting {
    public static String url(String url) {
        int start = url.indexOf("://") + 3;
        int end = start;
        while (end < url.length() && "/?#:".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String base = System.getProperty("server." + url.substring(start, end));
        return base == null ? url : base + url.substring(end);
    }
}

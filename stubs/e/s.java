// Stand-in for OkHttp's OkHttpClient (minified e.s): a tiny wrapper that opens java.net connections with
// OkHttp's default 10 s connect and read timeouts.
package e;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class s {
    final int connectTimeoutMs;
    final int readTimeoutMs;

    public s(b_2 builder) {
        connectTimeoutMs = builder.connectTimeoutMs;
        readTimeoutMs = builder.readTimeoutMs;
    }

    /** Open a GET connection that follows redirects. */
    public HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(connectTimeoutMs);
        connection.setReadTimeout(readTimeoutMs);
        connection.setInstanceFollowRedirects(true);
        return connection;
    }

    /** Builder. */
    public static class b_2 {
        int connectTimeoutMs = 10_000;
        int readTimeoutMs = 10_000;
    }
}

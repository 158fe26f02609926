/*
 * Sends HTTP requests to the consent server and tags each one with the app's package name and this
 * device's client id. A request is a GET when body is null and a POST otherwise, and any reply
 * other than 200 becomes an IOException.
 */
package consent;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import common.ValueHolder;

/** Talks to the consent server for this app and this device's consent client id. */
public final class AdProvider {
    public final Application application;
    public final ValueHolder clientId;
    public final FormConfig config;

    public AdProvider(Application application, ValueHolder clientId, FormConfig config) {
        this.application = application;
        this.clientId = clientId;
        this.config = config;
    }

    /** Sends a request for path (a POST when body is not null) and returns the reply's text. */
    public final String request(String path, String body) throws IOException {
        // clientId.get() may create and store an id on first use. Path consent for package a.b
        // gives serverUrl + consent?app=a.b&client=id, so serverUrl must end with a slash.
        URL url = new URL(config.serverUrl + path + "?app=" + application.getPackageName() + "&client=" + clientId.get());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Five seconds each to connect and to read, so a stalled server fails the request instead
        // of holding the calling thread.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (body != null) {
                // Enabling output makes HttpURLConnection send a POST; the body goes out as UTF-8
                // bytes.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request and blocks for the status; the second call returns
            // the cached code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Consent server answered HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return reply.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}

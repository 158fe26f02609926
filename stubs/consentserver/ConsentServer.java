// Stand-in for the consent (user messaging) server the consent SDK asks. A small HTTP server on 127.0.0.1 at the
// port of the app's setting consent_server_url. GET /consent?client=ID answers whether that client's consent is
// required (yes until its answer is stored), that privacy options are required (it plays a region where they are)
// and the form page; POST /answer?client=ID stores the client's answer (the body).
package consentserver;

import android.content.Context;
import android.net.Uri;

import com.prisanex.animewallpaper.fullhd.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConsentServer {
    /** The form page: its two choices end in the navigation the form's page bridge acts on. */
    public static final String PAGE = "<!DOCTYPE html><html><body style=\"background:#fff;font-family:sans-serif\">"
            + "<h2>Your privacy</h2><p>This app and its ad partners would like to use data from your device to show"
            + " you ads.</p><p><a href=\"consent://answer?choice=granted\">Consent</a></p>"
            + "<p><a href=\"consent://answer?choice=denied\">Do not consent</a></p></body></html>";

    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    public static HttpServer server;

    private ConsentServer() {
    }

    /** Starts the server once; a port already bound (another test JVM's stand-in) is taken as running. */
    public static synchronized void start(Context context) throws IOException {
        if (server != null) {
            return;
        }
        // Only the port of the URL is used, and the server binds to the loopback address, whatever
        // host the setting names.
        int port = Uri.parse(context.getString(R.string.consent_server_url)).getPort();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            // The server field stays null in this case, so a later call to start tries to bind
            // again.
            return;
        }
        server.createContext("/consent", exchange -> {
            String client = client(exchange);
            try {
                // A client counts as required until any POST stores an answer under its id.
                // Requests with no client parameter all share the empty id. privacyOptions is
                // always true.
                JSONObject reply = new JSONObject().put("required", !answers.containsKey(client))
                        .put("privacyOptions", true).put("form", PAGE);
                send(exchange, 200, reply.toString());
            } catch (JSONException e) {
                send(exchange, 500, e.getMessage());
            }
        });
        server.createContext("/answer", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // The body is stored as raw text and is never parsed or checked.
                answers.put(client(exchange), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            send(exchange, 200, "stored");
        });
        server.start();
    }

    static String client(HttpExchange exchange) {
        String client = Uri.parse(exchange.getRequestURI().toString()).getQueryParameter("client");
        return client == null ? "" : client;
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

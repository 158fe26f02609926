// Stand-in for the app's wallpaper server (and the storage bucket behind it): a small HTTP server on 127.0.0.1 that
// lists the categories and a category's wallpapers, page by page, from the image files under stubs/data/wallpapers
// (one folder per category), and serves those files and the storage objects (<server_url>storage/<key>).
// It listens where the app's string resource server_url points.
package wallpaperserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WallpaperServer {
    public static final int PAGE_SIZE = 8;
    private static final File DATA = new File("stubs/data/wallpapers");
    private static String baseUrl;
    private static HttpServer server;

    private WallpaperServer() {
    }

    /**
     * Starts the server once. A port already bound (by another JVM's copy serving this tree) counts as running;
     * the next call tries again, in case that copy has gone.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        String strings = new String(Files.readAllBytes(new File("src/main/res/values/strings_browse.xml").toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"server_url\">([^<]+)<").matcher(strings);
        if (!m.find()) {
            throw new IOException("server_url missing");
        }
        baseUrl = m.group(1);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
            server.createContext("/", WallpaperServer::handle);
            server.start();
        } catch (BindException alreadyRunning) {
            // served by another process
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        try {
            if (path.equals("/categories")) {
                send(exchange, 200, "application/json", json(categories(), null));
            } else if (path.equals("/wallpapers")) {
                int category = Integer.parseInt(query.get("category"));
                int page = Integer.parseInt(query.getOrDefault("page", "1"));
                List<Map<String, Object>> all = wallpapers(category);
                int from = Math.min((page - 1) * PAGE_SIZE, all.size());
                send(exchange, 200, "application/json",
                        json(all.subList(from, Math.min(from + PAGE_SIZE, all.size())), (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            } else if (path.startsWith("/files/") || path.startsWith("/storage/")) {
                File file = path.startsWith("/files/") ? new File(DATA, path.substring(7)) : find(path.substring(9));
                if (file == null || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static File[] sorted(File dir) {
        File[] files = dir.listFiles();
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return files;
    }

    /** Category folders with at least one image; a category's id is its 1-based place among them. */
    private static List<File> categoryDirs() {
        List<File> dirs = new ArrayList<>();
        for (File dir : sorted(DATA)) {
            if (sorted(dir).length > 0) {
                dirs.add(dir);
            }
        }
        return dirs;
    }

    private static List<Map<String, Object>> categories() {
        List<Map<String, Object>> list = new ArrayList<>();
        List<File> dirs = categoryDirs();
        for (int i = 0; i < dirs.size(); i++) {
            File[] images = sorted(dirs.get(i));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id_category", i + 1);
            c.put("name", dirs.get(i).getName());
            for (int p = 0; p < 3; p++) {
                c.put("preview" + (p + 1), fileUrl(images[p % images.length]));
            }
            c.put("wallsCount", String.valueOf(images.length));
            list.add(c);
        }
        return list;
    }

    /** A file named premium_* is premium and starts locked (unlockState 0). */
    private static List<Map<String, Object>> wallpapers(int category) {
        File[] images = sorted(categoryDirs().get(category - 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            String name = images[i].getName();
            boolean premium = name.startsWith("premium_");
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", String.valueOf(category * 1000 + i + 1));
            w.put("keyFileWallpaper", name);
            w.put("title", name.substring(0, name.lastIndexOf('.')));
            w.put("previewUrl", fileUrl(images[i]));
            w.put("fullUrl", fileUrl(images[i]));
            w.put("premium", premium ? 1 : 0);
            w.put("unlockState", premium ? 0 : 1);
            w.put("category", String.valueOf(category));
            list.add(w);
        }
        return list;
    }

    private static File find(String key) {
        for (File dir : categoryDirs()) {
            File file = new File(dir, key);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    private static String fileUrl(File image) {
        return baseUrl + "files/" + image.getParentFile().getName() + "/" + image.getName();
    }

    private static byte[] json(Object body, Integer pages) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("statusCode", "200");
        response.put("message", "ok");
        if (pages != null) {
            response.put("pages", pages);
        }
        response.put("body", body);
        return new Gson().toJson(response).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

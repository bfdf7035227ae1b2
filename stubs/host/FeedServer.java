// Stands in for the app's online feed server: a JDK HTTP server on 127.0.0.1 (ephemeral port) that
// serves feed pages per category from a folder of video files, and the files themselves.
package host;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class FeedServer {

    private final File folder;
    private final String path;
    private final String categoryKey;
    private final String pageKey;
    private final String deviceHeader;
    private final String keyHeader;
    private final String keyValue;
    private final int pageSize;
    private HttpServer server;
    private ExecutorService executor;

    /** Settings as the app sends them; path is relative to the base URL (a leading "/" is ignored). */
    public FeedServer(File folder, String path, String categoryKey, String pageKey,
                      String deviceHeader, String keyHeader, String keyValue, int pageSize) {
        this.folder = folder;
        this.path = "/" + (path.startsWith("/") ? path.substring(1) : path);
        this.categoryKey = categoryKey;
        this.pageKey = pageKey;
        this.deviceHeader = deviceHeader;
        this.keyHeader = keyHeader;
        this.keyValue = keyValue;
        this.pageSize = pageSize;
    }

    /** Binds 127.0.0.1 on an ephemeral port and starts serving. */
    public FeedServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "feed-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Points the app (the native library `header`) at this server. */
    public void setSystemProperties() {
        System.setProperty("feed.baseUrl", baseUrl());
        System.setProperty("feed.path", path.substring(1));
        System.setProperty("feed.categoryKey", categoryKey);
        System.setProperty("feed.pageKey", pageKey);
        System.setProperty("feed.deviceHeader", deviceHeader);
        System.setProperty("feed.keyHeader", keyHeader);
        System.setProperty("feed.keyValue", keyValue);
    }

    /** Removes the properties setSystemProperties() set. */
    public static void clearSystemProperties() {
        for (String key : new String[]{"feed.baseUrl", "feed.path", "feed.categoryKey", "feed.pageKey",
                "feed.deviceHeader", "feed.keyHeader", "feed.keyValue"}) {
            System.clearProperty(key);
        }
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String reqPath = ex.getRequestURI().getPath();
            if (reqPath.equals(path) && method.equals("POST")) {
                feed(ex);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                file(ex, reqPath, method.equals("HEAD"));
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void feed(HttpExchange ex) throws IOException {
        Headers h = ex.getRequestHeaders();
        String device = h.getFirst(deviceHeader);
        if (device == null || device.length() != 18 || !keyValue.equals(h.getFirst(keyHeader))) {
            send(ex, 401, "application/json", "{\"status\":false}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject body = new Gson().fromJson(
                new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        int category = intOf(body, categoryKey);
        int page = intOf(body, pageKey);

        List<String> names = new ArrayList<>();
        File dir = new File(folder, String.valueOf(category));
        String[] listed = category > 0 ? dir.list() : null;
        if (listed != null) {
            Arrays.sort(listed);
            for (String name : listed) {
                if (name.endsWith(".mp4") && new File(dir, name).isFile()) {
                    names.add(name);
                }
            }
        }
        int total = names.size();
        int pages = (total + pageSize - 1) / pageSize;
        List<String> urls = new ArrayList<>();
        if (page >= 1) {
            for (int i = (page - 1) * pageSize; i < Math.min(total, page * pageSize); i++) {
                urls.add(baseUrl() + encode(category + "/" + names.get(i)));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", true);
        out.put("total", total);
        out.put("total_pages", pages);
        out.put("current_page", page);
        out.put("feed", urls);
        send(ex, 200, "application/json; charset=utf-8",
                new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static int intOf(JsonObject body, String key) {
        JsonElement e = body == null ? null : body.get(key);
        if (e == null || e.isJsonNull()) {
            throw new IllegalArgumentException("missing " + key);
        }
        return e.getAsInt();
    }

    private void file(HttpExchange ex, String reqPath, boolean head) throws IOException {
        File base = folder.getCanonicalFile();
        File f = new File(base, reqPath).getCanonicalFile();
        if (!f.isFile() || !f.getPath().startsWith(base.getPath() + File.separator)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", contentType(f.getName()));
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(f.length()));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, f.length() == 0 ? -1 : f.length());
        try (OutputStream os = ex.getResponseBody()) {
            Files.copy(f.toPath(), os);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static String encode(String relative) {
        try {
            return new URI(null, null, relative, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Fills dir with sub-folders 1..9, each holding perCategory videos c<cat>vid<NNN>.mp4 and for each
     * a JPEG thumbnail c<cat>vid<NNN>.jpg (solid colour per category). Returns dir.
     */
    public static File makeDemoFolder(File dir, int perCategory) throws IOException {
        int[] colours = {0xE53935, 0x8E24AA, 0x3949AB, 0x039BE5, 0x00897B, 0x7CB342, 0xFDD835, 0xFB8C00, 0x6D4C41};
        for (int c = 1; c <= 9; c++) {
            File sub = new File(dir, String.valueOf(c));
            if (!sub.isDirectory() && !sub.mkdirs()) {
                throw new IOException("cannot create " + sub);
            }
            BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(colours[c - 1]));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            for (int i = 1; i <= perCategory; i++) {
                String name = String.format("c%dvid%03d", c, i);
                VideoFiles.write(new File(sub, name + ".mp4"), 5000L + 1000L * i);
                ImageIO.write(img, "jpg", new File(sub, name + ".jpg"));
            }
        }
        return dir;
    }
}

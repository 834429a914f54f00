// Stand-in: replacement for the app's backend (www.service.example and the fixed-IP payment hosts), which
// cannot be had here. Serves every path SwApp.initApp names on one loopback HTTP server; tests start it in-process.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every HTTP request through one handler that tries routes in a fixed order: a GET under
 * /img/ gets a generated 32×32 PNG, a GET of a stored upload gets its bytes, any other non-POST
 * gets 404, the room-thumb POST stores an image and returns its absolute URL, /sim/gettn returns a
 * trade number as plain text, and any other POST is decoded as a url-encoded form and handed to
 * Store.call. JSON replies pass through absolute, which turns strings beginning /img/ or /uploads/
 * into URLs built from the request's Host header. A RuntimeException becomes a 500 whose body is
 * the exception text.
 */
public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port), seeded from stubs/server/backend/data.json. */
    public static BackendServer start(int port) throws IOException {
        Store store = new Store(Paths.get("stubs/server/backend/data.json"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            try {
                serve(store, ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
        return new BackendServer(http);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }

    private static void serve(Store store, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (ex.getRequestMethod().equals("GET") && path.startsWith("/img/")) {
            send(ex, 200, "image/png", png(path.hashCode()));
        } else if (ex.getRequestMethod().equals("GET") && store.upload(path) != null) {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", store.upload(path));
        } else if (!ex.getRequestMethod().equals("POST")) {
            send(ex, 404, "text/plain", new byte[0]);
        } else if (path.equals("/api/index.php/Platnewsn/saveRoomThumb")) {
            text(ex, base + upload(store, body, ex.getRequestHeaders().getFirst("Content-Type")));
        } else if (path.equals("/sim/gettn")) {
            text(ex, store.unipayTn());
        } else {
            JsonObject reply = store.call(path, form(new String(body, StandardCharsets.UTF_8)));
            if (reply == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                String json = GSON.toJson(absolute(reply, base));
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Form fields of a url-encoded body; a missing, empty or "null" value reads as "". */
    private static Map<String, String> form(String body) {
        Map<String, String> q = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                return getOrDefault(key, "");
            }
        };
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!value.equals("null")) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), value);
        }
        return q;
    }

    /** Stores the first file part of a multipart body (or the whole body when it is not multipart). */
    private static String upload(Store store, byte[] body, String contentType) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        String ext = "jpg";
        if (boundary.find()) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary.group(1);
            for (String part : raw.split(Pattern.quote(delimiter))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                Matcher file = Pattern.compile("filename=\"[^\"]*?(?:\\.(\\w+))?\"").matcher(headerEnd < 0 ? "" : part.substring(0, headerEnd));
                if (file.find()) {
                    if (file.group(1) != null) ext = file.group(1).toLowerCase();
                    String data = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                    return store.saveUpload(data.getBytes(StandardCharsets.ISO_8859_1), ext);
                }
            }
        }
        return store.saveUpload(body, ext);
    }

    /** Copy of a reply with every relative image path (/img/..., /uploads/...) made absolute on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), absolute(m.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && (e.getAsString().startsWith("/img/") || e.getAsString().startsWith("/uploads/"))) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /** A small solid-colour PNG, its colour taken from the requested name. */
    private static byte[] png(int colour) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) image.setRGB(x, y, colour | 0x808080);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void text(HttpExchange ex, String text) throws IOException {
        send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
        ex.close();
    }
}

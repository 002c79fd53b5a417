// Stand-in for the app's backend (stubs/server): the real one cannot be had, so this small server
// on the JDK's own HTTP server answers the ErrandApi paths (v3/... driving, ptv1/... errand) from
// in-memory state loaded from seed.json. Replies are {"code","message","data"} with the bean keys.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the registered endpoint handlers on a loopback HttpServer. It answers seeded HTML pages
 * and saved uploads directly. Any other request is parsed into a Req, and its handler is called
 * while the Store's lock is held. A path outside PUBLIC gets a 401 reply when its sessionId header
 * names no known session.
 */
public final class StandInServer {
    /** What each endpoint does with a request; it runs holding the store's lock. */
    interface Api {
        JsonObject call(Req q) throws Exception;
    }

    /** Paths answered without a login session. */
    private static final Set<String> PUBLIC = Set.of("v3/account/login", "v3/account/logout",
            "v3/account/getsmsverifycode", "v3/account-write/retrieve-pwd", "v3/setting-read/index",
            "v3/setting-read/bank-list", "pay/notify");
    /** The texts "sent" by SMS, last code per mobile (a real backend would text them). */
    private static final Map<String, String> SMS_LOG = new ConcurrentHashMap<>();

    final Store store;
    final Path uploads;
    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private StandInServer(int port) throws IOException {
        store = new Store(Store.readSeed());
        uploads = Files.createTempDirectory("errand-uploads");
        AccountApi.register(routes, this);
        OrderApi.register(routes, store);
        WalletApi.register(routes, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one (see port()). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (java.util.stream.Stream<Path> files = Files.list(uploads)) {
            for (Path f : (Iterable<Path>) files::iterator) Files.deleteIfExists(f);
            Files.deleteIfExists(uploads);
        } catch (IOException ignored) {
            // only temporary files are left behind
        }
    }

    /** The last SMS code made for this mobile, as the user would read it from the text. */
    public static String lastSmsCode(String mobile) { return SMS_LOG.get(mobile); }

    static void sms(String mobile, String code) {
        SMS_LOG.put(mobile, code);
        System.out.println("[stand-in server] SMS to " + mobile + ": 验证码 " + code + " (10分钟内有效)");
    }

    public static void main(String[] args) {
        StandInServer s = start(Integer.parseInt(System.getProperty("errand.server.port", "8765")));
        System.out.println("[stand-in server] listening on " + s.baseUrl() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String key = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (key.startsWith("pages/") && store.pages.has(key.substring(6))) {
                send(ex, 200, "text/html; charset=utf-8", store.pages.get(key.substring(6)).getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (key.startsWith("uploads/") && key.substring(8).matches("[A-Za-z0-9_-]+\\.[A-Za-z0-9]+")) {
                Path f = uploads.resolve(key.substring(8));
                if (Files.isRegularFile(f)) {
                    String type = URLConnection.guessContentTypeFromName(f.getFileName().toString());
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
                    return;
                }
            }
            Api api = routes.get(key);
            if (api == null) {
                json(ex, 404, Store.reply(404, "Not found: /" + key, null));
                return;
            }
            Req q = new Req(ex);
            JsonObject out;
            synchronized (store) {
                q.acc = q.session == null ? null : store.sessions.get(q.session);
                out = q.acc == null && !PUBLIC.contains(key) ? Store.reply(401, "请先登录", null) : api.call(q);
            }
            json(ex, 200, out);
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, Store.reply(500, "Server error: " + e, null));
        } finally {
            ex.close();
        }
    }

    private static void json(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** One request: the query and form / multipart fields in one map, the session header, an uploaded file. */
    static final class Req {
        final String session;
        final Map<String, String> p = new HashMap<>();
        Store.Account acc;
        String fileName;
        byte[] file;

        Req(HttpExchange ex) throws IOException {
            session = ex.getRequestHeaders().getFirst("sessionId");
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
            if (type != null && type.startsWith("multipart/") && m.find()) multipart(body, m.group(1));
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] b, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int i = indexOf(b, delim, 0);
            while (i >= 0 && i + delim.length + 1 < b.length && b[i + delim.length] != '-') {
                int head = i + delim.length + 2, bodyStart = indexOf(b, blank, head);
                if (bodyStart < 0) return;
                int next = indexOf(b, delim, bodyStart + 4);
                if (next < 0) return;
                String headers = new String(b, head, bodyStart - head, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(b, bodyStart + 4, Math.max(bodyStart + 4, next - 2));
                String name = attr(headers, "name"), fn = attr(headers, "filename");
                if (fn != null && (file == null || "file".equals(name))) {
                    file = content;
                    fileName = fn;
                } else if (fn == null && name != null) {
                    p.put(name, new String(content, StandardCharsets.UTF_8));
                }
                i = next;
            }
        }

        private static String attr(String headers, String key) {
            Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] b, byte[] x, int from) {
            outer:
            for (int i = Math.max(0, from); i <= b.length - x.length; i++) {
                for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
                return i;
            }
            return -1;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k, double def) {
            try {
                double v = Double.parseDouble(s(k));
                return Double.isNaN(v) || Double.isInfinite(v) ? def : v;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The page size under either key the app uses (page_size or pageSize). */
        int size() { return i("page_size", i("pageSize", 20)); }
    }
}

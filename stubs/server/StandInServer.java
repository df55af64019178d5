/*
 * Stand-in for the app's server (the one net/Api.kt talks to at the debug URLs of net/ApiUrls.kt):
 * HTTPS and WSS on 127.0.0.1:7001, every call a POST form (multipart when files are sent) answered
 * with {"code","message","data"} (code 0 = success), HTTP 401 without a valid Authorization token.
 * State lives in memory, seeded from /server/seed.json; the route classes register the paths.
 */
package server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 7001;
    public static final String BASE = "https://" + HOST + ":" + PORT + "/";

    /**
     * One certificate per JVM (kept in a system property, so class loaders such as Robolectric's
     * sandboxes share it), and the trust store written by trust() holds across restarts.
     */
    private static final HeldCertificate CERTIFICATE = certificate();
    /** Kept so the level set here is not lost when the logger is collected. */
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Answers one path: returns the data (code 0, message "成功") or a Reply. */
    public interface Handler {
        Object answer(Req req) throws Exception;
    }

    public static final class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        public static Reply ok(String message, Object data) {
            return new Reply(0, message, data);
        }

        public static Reply fail(String message) {
            return new Reply(1, message, null);
        }
    }

    /** One call: the token's user (null on open paths), the path after a prefix route, the form. */
    public static final class Req {
        public final JSONObject user;
        public final String tail;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Req(JSONObject user, String tail, RecordedRequest request) throws IOException {
            this.user = user;
            this.tail = tail;
            String type = request.getHeader("Content-Type");
            MediaType mediaType = type == null ? null : MediaType.parse(type);
            if (mediaType != null && "multipart".equals(mediaType.type())) {
                try (MultipartReader reader = new MultipartReader(request.getBody(), mediaType.parameter("boundary"))) {
                    MultipartReader.Part part;
                    while ((part = reader.nextPart()) != null) {
                        String disposition = part.headers().get("Content-Disposition");
                        String name = attribute(disposition, "name");
                        String fileName = attribute(disposition, "filename");
                        byte[] bytes = part.body().readByteArray();
                        if (fileName != null) {
                            files.put(name, bytes);
                            fileNames.put(name, fileName);
                        } else params.put(name, new String(bytes, StandardCharsets.UTF_8));
                    }
                }
            } else {
                for (String pair : request.getBody().readUtf8().split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    if (eq < 0) params.put(decode(pair), "");
                    else params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public double doubleParam(String name) {
            try {
                return Double.parseDouble(param(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public int tailInt() {
            try {
                return Integer.parseInt(tail);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public int uid() throws JSONException {
            return user.getInt("id");
        }

        private static String attribute(String header, String name) {
            if (header == null) return null;
            for (String piece : header.split(";")) {
                String p = piece.trim();
                if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
            }
            return null;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> openRoutes = new HashSet<>();
    private final List<Consumer<JSONObject>> newUserHooks = new ArrayList<>();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, Set<WebSocket>> sockets = new ConcurrentHashMap<>();
    private volatile BiConsumer<Integer, String> socketListener;
    private final Object life = new Object();
    private MockWebServer server;

    public StandInServer() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/seed.json")) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
                String name = it.next();
                JSONArray rows = seed.getJSONArray(name);
                for (int i = 0; i < rows.length(); i++) table(name).add(rows.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("seed.json", e);
        }
        UserRoutes.register(this);
        GoodsRoutes.register(this);
        OrderRoutes.register(this);
        WalletRoutes.register(this);
        TopicRoutes.register(this);
        LitegameRoutes.register(this);
        ServiceRoutes.register(this);
        MessageRoutes.register(this);
        InformalRoutes.register(this);
        for (JSONObject user : new ArrayList<>(table("users"))) newUserHooks.forEach(h -> h.accept(user));
    }

    // ---- routes -------------------------------------------------------------------------------

    /** A path answered for the token's user; a path ending in "/" also takes what follows (Req.tail). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A path answered without a token (login and its code). */
    public void open(String path, Handler handler) {
        routes.put(path, handler);
        openRoutes.add(path);
    }

    /** Runs for every user made (seeded or by login), so each area can give a new user its rows. */
    public void onNewUser(Consumer<JSONObject> hook) {
        newUserHooks.add(hook);
    }

    /** Receives (userId, text) for each frame a user's socket sends, under the state's lock. */
    public void onSocketMessage(BiConsumer<Integer, String> listener) {
        socketListener = listener;
    }

    // ---- running ------------------------------------------------------------------------------

    public void start() throws IOException {
        synchronized (life) {
            if (server != null) return;
            MOCK_LOG.setLevel(Level.WARNING);
            server = new MockWebServer();
            server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            server.useHttps(new HandshakeCertificates.Builder().heldCertificate(CERTIFICATE).build().sslSocketFactory(), false);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return StandInServer.this.dispatch(request);
                }
            });
            server.start(InetAddress.getByName(HOST), PORT);
        }
    }

    /** Stops answering and frees the port; the state is kept for a later start(). */
    public void stop() throws IOException {
        synchronized (life) {
            if (server == null) return;
            for (Set<WebSocket> open : sockets.values()) for (WebSocket socket : open) socket.close(1001, "stopped");
            sockets.clear();
            server.shutdown();
            server = null;
        }
    }

    /**
     * Writes this JVM's server certificate into a PKCS12 trust store (a temp file) and points
     * javax.net.ssl.trustStore / trustStoreType / trustStorePassword at it. Call it before the app's
     * first request: the app's OkHttp client reads the default trust store when it is built.
     */
    public static void trust() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("stand-in", CERTIFICATE.certificate());
        File file = File.createTempFile("stand-in-trust", ".p12");
        file.deleteOnExit();
        char[] password = "stand-in".toCharArray();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
    }

    private static HeldCertificate certificate() {
        String pem = System.getProperty("stand-in.certificate");
        if (pem != null) return HeldCertificate.decode(pem);
        HeldCertificate certificate = new HeldCertificate.Builder()
                .commonName("localhost")
                .addSubjectAlternativeName(HOST)
                .addSubjectAlternativeName("localhost")
                .duration(365, TimeUnit.DAYS)
                .build();
        System.setProperty("stand-in.certificate", certificate.certificatePem() + certificate.privateKeyPkcs8Pem());
        return certificate;
    }

    // ---- for tests ----------------------------------------------------------------------------

    /** The code send-vcode last issued for phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The id of the live (not logged-off) user with this phone, or 0. */
    public synchronized int userId(String phone) {
        JSONObject user = liveUser(phone);
        return user == null ? 0 : user.optInt("id");
    }

    /**
     * Marks the order with this serial paid. Only a test calls this; nothing in the server does.
     * Type 1 (a VIP order, goods_id = the vip/equity id) makes the buyer VIP for the equity's term;
     * type 2 (a credit order) adds extra2 credits.
     */
    public synchronized void markPaid(String serial) throws JSONException {
        JSONObject order = find("orders", "serial", serial);
        if (order == null) throw new IllegalArgumentException("no order " + serial);
        order.put("is_paid", 1);
        JSONObject user = find("users", "id", order.getInt("uid"));
        if (order.getInt("type") == 1) {
            JSONObject equity = find("vip_equities", "id", order.getString("goods_id"));
            user.put("vip_available", 1);
            user.put("vip_expire", later(equity == null ? 30 : equity.getInt("term")));
        } else if (order.getInt("type") == 2) {
            JSONObject wallet = find("wallets", "uid", user.getInt("id"));
            wallet.put("credit", wallet.getDouble("credit") + order.optInt("extra2"));
        } else {
            JSONObject goods = find("goods", "ID", order.getString("goods_id"));
            if (goods != null) goods.put("sales_count", goods.getInt("sales_count") + order.getInt("quantity"));
        }
    }

    /** Sets the credit of the user with this phone. Only a test calls this. */
    public synchronized void setCredit(String phone, double credit) throws JSONException {
        find("wallets", "uid", userId(phone)).put("credit", credit);
    }

    /** Sets the money and credit of the user with this phone. For tests only; the server never calls it. */
    public synchronized void setCurrency(String phone, double money, double credit) throws JSONException {
        find("wallets", "uid", userId(phone)).put("money", money).put("credit", credit);
    }

    /** Sends {"code":0,"message":"","data":data} over each of the user's sockets; false when none is open. */
    public boolean push(int userId, Object data) {
        String text;
        try {
            text = envelopeText(Reply.ok("", data));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        boolean sent = false;
        for (WebSocket socket : socketsOf(userId)) sent |= socket.send(text);
        return sent;
    }

    public boolean online(int userId) {
        return !socketsOf(userId).isEmpty();
    }

    /** The user's open sockets: a user may hold more than one connection. */
    private Set<WebSocket> socketsOf(int userId) {
        return sockets.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet());
    }

    // ---- dispatch -----------------------------------------------------------------------------

    private MockResponse dispatch(RecordedRequest request) {
        try {
            String path = String.join("/", request.getRequestUrl().pathSegments());
            if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) return upgrade(request);
            if ("GET".equals(request.getMethod()) && path.startsWith("files/")) return file(path.substring(6));
            synchronized (this) {
                String key = path;
                String tail = "";
                if (!routes.containsKey(key)) {
                    key = null;
                    for (String prefix : routes.keySet())
                        if (prefix.endsWith("/") && path.startsWith(prefix) && (key == null || prefix.length() > key.length()))
                            key = prefix;
                    if (key == null) return envelope(404, new Reply(404, "接口不存在", null));
                    tail = path.substring(key.length());
                }
                JSONObject user = null;
                if (!openRoutes.contains(key)) {
                    user = userOf(request.getHeader("Authorization"));
                    if (user == null) return envelope(401, new Reply(401, "请先登录", null));
                }
                Object result = routes.get(key).answer(new Req(user, tail, request));
                return envelope(200, result instanceof Reply ? (Reply) result : Reply.ok("成功", result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return envelope(500, new Reply(500, "服务器错误: " + e, null));
            } catch (JSONException impossible) {
                return new MockResponse().setResponseCode(500);
            }
        }
    }

    private MockResponse upgrade(RecordedRequest request) throws JSONException {
        JSONObject user;
        synchronized (this) {
            user = userOf(request.getHeader("Authorization"));
        }
        if (user == null) return envelope(401, new Reply(401, "请先登录", null));
        int uid = user.getInt("id");
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socketsOf(uid).add(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                BiConsumer<Integer, String> listener = socketListener;
                if (listener != null) synchronized (StandInServer.this) {
                    listener.accept(uid, text);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                socketsOf(uid).remove(webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                socketsOf(uid).remove(webSocket);
            }
        });
    }

    private synchronized MockResponse file(String name) {
        byte[] bytes = files.get(name);
        boolean image = name.matches("(?i).*\\.(png|jpg|jpeg|gif|webp)");
        if (bytes == null) {
            // Seeded URLs name files nobody uploaded: a 1x1 image, or 64 KiB of filler for others.
            bytes = image ? PNG : ("stand-in " + name + "\n").repeat(65536 / (name.length() + 10)).getBytes(StandardCharsets.UTF_8);
        }
        return new MockResponse()
                .setHeader("Content-Type", image ? "image/png" : "application/octet-stream")
                .setBody(new Buffer().write(bytes));
    }

    private static MockResponse envelope(int status, Reply reply) throws JSONException {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(envelopeText(reply));
    }

    private static String envelopeText(Reply reply) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("code", reply.code);
        body.put("message", reply.message);
        if (reply.data != null) body.put("data", reply.data);
        return body.toString();
    }

    // ---- login state (used by UserRoutes) -----------------------------------------------------

    String issueCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        System.out.println("[stand-in server] 验证码 " + phone + ": " + code);
        return code;
    }

    /** Seconds until another code may be sent (60 s after the last one). */
    int codeWait(String phone) {
        Long sent = codeTimes.get(phone);
        return sent == null ? 0 : (int) Math.max(0, 60 - (System.currentTimeMillis() - sent) / 1000);
    }

    /** True, and the code spent, when code is the one issued for phone. */
    boolean takeCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    String issueToken(int userId) {
        String token = new java.math.BigInteger(128, RANDOM).toString(16);
        tokens.put(token, userId);
        return token;
    }

    /** Logs the user off everywhere: tokens dropped, socket closed. */
    void dropUser(int userId) {
        tokens.values().removeIf(id -> id == userId);
        for (WebSocket socket : socketsOf(userId)) socket.close(1000, "logged off");
        sockets.remove(userId);
    }

    JSONObject liveUser(String phone) {
        for (JSONObject u : table("users"))
            if (phone.equals(u.optString("phone")) && u.optInt("is_disabled") == 0) return u;
        return null;
    }

    JSONObject newUser(String phone) throws JSONException {
        JSONObject user = new JSONObject();
        user.put("name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.put("avatar", BASE + "files/avatar.png");
        user.put("phone", phone);
        user.put("role", "user");
        user.put("vip_available", 0);
        user.put("created_time", now());
        user.put("is_disabled", 0);
        insert("users", user);
        newUserHooks.forEach(h -> h.accept(user));
        return user;
    }

    private JSONObject userOf(String token) {
        Integer id = token == null ? null : tokens.get(token);
        JSONObject user = id == null ? null : find("users", "id", id);
        return user == null || user.optInt("is_disabled") > 0 ? null : user;
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    String keepFile(byte[] bytes, String originalName) {
        int dot = originalName.lastIndexOf('.');
        String name = (files.size() + 1) + "-" + Long.toHexString(RANDOM.nextLong() & 0xffffffL)
                + (dot >= 0 ? originalName.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "");
        files.put(name, bytes);
        return BASE + "files/" + name;
    }

    // ---- tables -------------------------------------------------------------------------------

    /** A table of rows; seeded ones hold the seed's array of that name. */
    List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    JSONObject find(String table, String key, Object value) {
        for (JSONObject row : table(table))
            if (row.has(key) && String.valueOf(value).equals(row.optString(key))) return row;
        return null;
    }

    List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table))
            if (row.has(key) && String.valueOf(value).equals(row.optString(key))) rows.add(row);
        return rows;
    }

    /** Adds the row with the next free id and returns it. */
    JSONObject insert(String table, JSONObject row) {
        int id = 0;
        for (JSONObject r : table(table)) id = Math.max(id, r.optInt("id"));
        try {
            row.put("id", id + 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        table(table).add(row);
        return row;
    }

    /** A copy of the row with name and avatar of its uid's user. */
    JSONObject withAuthor(JSONObject row) throws JSONException {
        JSONObject out = copy(row);
        JSONObject user = find("users", "id", row.optInt("uid"));
        if (user != null) {
            out.put("name", user.getString("name"));
            out.put("avatar", user.getString("avatar"));
        }
        return out;
    }

    static JSONObject copy(JSONObject row) throws JSONException {
        return new JSONObject(row.toString());
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingInt((JSONObject r) -> r.optInt("id")).reversed());
        return out;
    }

    /** The rows of page "page" (1-based) of "num" rows; all rows when num is missing. */
    static List<JSONObject> page(List<JSONObject> rows, Req req) {
        int page = Math.max(1, req.intParam("page"));
        int num = req.intParam("num");
        if (num <= 0) return rows;
        int from = Math.min(rows.size(), (page - 1) * num);
        return rows.subList(from, Math.min(rows.size(), from + num));
    }

    static JSONArray array(List<JSONObject> rows) {
        JSONArray out = new JSONArray();
        for (JSONObject row : rows) out.put(row);
        return out;
    }

    static String now() {
        return later(0);
    }

    static String later(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** Runs the stand-in alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        new StandInServer().start();
        System.out.println("[stand-in server] listening on " + BASE);
        Thread.currentThread().join();
    }
}

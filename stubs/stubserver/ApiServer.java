// Stand-in for the app's REST API server, which can't be had here: a small working replacement with
// in-memory state that answers every call of app.network.ApiService, computing each answer from what
// it was sent. Start it with `main` (port argument, 8080 by default) or `start(0)` for a free port;
// the app reaches it when the system property valsavia.api.url holds its baseUrl().
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ApiServer {
    /** A user of the service. */
    public static final class User {
        public int id;
        public String encryptedId, email, password, fullName, inviteCode, fbId = "", fbUrl = "", androidId = "", joined, ip;
        public long coins, paytm = -1;
        public final Set<Integer> scratched = new HashSet<>();
        public boolean referred;
    }

    /** A card of the catalogue: quote id, title, type, colour, and the quote shown once revealed. */
    private static final Object[][] CARDS = {
            {101, "Scratch and win", "T", "#FFC107", "Every day is a fresh start."},
            {102, "Lucky picture", "I", "#3F51B5", null},
            {103, "Win Flight Tickets", "R", "#009688", null},
            {104, "Daily coins", "T", "#E91E63", "Small steps make big journeys."},
            {105, "Win Mobile of your choice", "R", "#673AB7", null},
    };

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** Each registered device as sent: encrypted device data, FCM token, advertisement id. */
    public final List<String[]> devices = new ArrayList<>();
    public final Map<String, byte[]> pictures = new HashMap<>();
    private final ObjectMapper json = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer api = new ApiServer(http);
        http.createContext("/rest/", api::handle);
        http.start();
        return api;
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub API server at " + api.baseUrl());
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/rest/";
    }

    public void stop() {
        server.stop(0);
    }

    /** An answer: its HTTP status and body. */
    private static final class Reply extends Exception {
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, String text) {
            this(status, text.getBytes(StandardCharsets.UTF_8), "application/json");
        }

        Reply(int status, byte[] body, String type) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().substring("/rest/".length());
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> fields = type.startsWith("application/x-www-form-urlencoded")
                    ? form(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
            synchronized (this) {
                reply = answer(exchange.getRequestMethod(), path, query, fields, type, body,
                        exchange.getRemoteAddress().getAddress().getHostAddress());
            }
        } catch (Reply r) {
            reply = r;
        } catch (RuntimeException e) {
            reply = new Reply(400, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(String method, String path, Map<String, String> query, Map<String, String> f,
                         String type, byte[] body, String ip) throws Reply, IOException {
        if (method.equals("GET") && path.startsWith("images/card-")) {
            int index = Integer.parseInt(path.replaceAll("\\D", "")) - 101;
            return new Reply(200, png(Integer.parseInt(((String) CARDS[index][3]).substring(1), 16)), "image/png");
        }
        if (method.equals("GET") && path.startsWith("picture/")) {
            byte[] picture = pictures.get(path.substring("picture/".length()));
            if (picture == null) throw new Reply(404, "{}");
            return new Reply(200, picture, "image/*");
        }
        switch (method + " " + path) {
            case "POST signup": {
                String email = need(f, "user_email");
                if (byEmail(email) != null) throw new Reply(409, "{\"status\":1}");
                User user = newUser(email, need(f, "user_fullname"), ip);
                user.password = need(f, "user_password");
                user.androidId = f.getOrDefault("android_id", "");
                return ok(Map.of("status", 0, "userData", List.of(userData(user))));
            }
            case "POST fb-signup": {
                String fbId = need(f, "user_fb_id");
                User user = users.values().stream().filter(u -> u.fbId.equals(fbId)).findFirst().orElse(null);
                if (user == null) {
                    String email = need(f, "user_email");
                    user = byEmail(email) != null ? byEmail(email) : newUser(email, need(f, "user_fullname"), ip);
                    user.fbId = fbId;
                    user.fbUrl = f.getOrDefault("user_fb_url", "").trim();
                    user.androidId = f.getOrDefault("androidId", "").trim();
                }
                return ok(Map.of("status", 0, "userData", List.of(userData(user))));
            }
            case "POST login": {
                User user = byEmail(need(f, "user_email"));
                if (user == null || user.password == null || !user.password.equals(need(f, "user_password")))
                    throw new Reply(401, "{\"userData\":null}");
                return ok(Map.of("userData", List.of(userData(user))));
            }
            case "GET check-email": {
                User user = byEmail(need(query, "email"));
                return ok(Map.of("USER_ID", user == null ? 0 : user.id));
            }
            case "POST update-paytm": {
                user(f, "loggedInUserId").paytm = Long.parseLong(need(f, "paytmNumber"));
                return ok(Map.of("status", 0));
            }
            case "POST profile-edit": {
                User user = user(f, "userId");
                String email = need(f, "emailId");
                User owner = byEmail(email);
                if (owner != null && owner != user) throw new Reply(409, "{\"status\":1}");
                user.fullName = need(f, "fullName");
                user.email = email;
                user.paytm = Long.parseLong(need(f, "paytmMobNum"));
                return ok(Map.of("status", 0));
            }
            case "POST register-device": {
                devices.add(new String[]{need(f, "deviceDataEncId"), need(f, "FCM_Id"), f.getOrDefault("ADVERTISEMENT_Id", "")});
                return ok(Map.of("status", 0, "devices", devices.size()));
            }
            case "GET home": {
                User user = user(query, "loggedInUserId");
                List<Object> cards = new ArrayList<>();
                for (Object[] card : CARDS) {
                    int quoteId = (Integer) card[0];
                    if (user.scratched.contains(quoteId)) continue;
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("cardQuoteId", quoteId);
                    c.put("scratchCardBGColor", card[3]);
                    c.put("scratchCardDisplayedImageURL", baseUrl() + "images/card-" + quoteId + ".png");
                    c.put("scratchCardId", quoteId - 100);
                    c.put("scratchCardRevealedImageURL", card[2].equals("I") ? baseUrl() + "images/card-" + quoteId + ".png" : null);
                    c.put("scratchCardRevealedQuote", card[4]);
                    c.put("scratchCardTitle", card[1]);
                    c.put("scratchCardType", card[2]);
                    cards.add(c);
                }
                return ok(Map.of("scratchCardsList", cards));
            }
            case "POST track-offer": {
                User user = user(f, "loggedInUserId");
                int quoteId = Integer.parseInt(need(f, "cardQuoteId"));
                boolean known = false;
                for (Object[] card : CARDS) known |= card[0].equals(quoteId);
                if (!known || !user.scratched.add(quoteId)) throw new Reply(409, "{}");
                long won = 10 + random.nextInt(91);
                user.coins += won;
                return ok(Map.of("cardRandomCoins", won, "totalCoinsBalance", user.coins));
            }
            case "POST credit-refer": {
                User user = user(f, "loggedInUserId");
                String code = need(f, "invite-code").trim();
                User friend = users.values().stream().filter(u -> u.inviteCode.equalsIgnoreCase(code)).findFirst().orElse(null);
                if (friend == null || friend == user || user.referred) return ok(Map.of("status", 1));
                user.referred = true;
                friend.coins += 100;
                user.coins += 50;
                return ok(Map.of("status", 0, "coins", 50));
            }
            case "POST redeem/coins": {
                User user = byEncryptedId(need(f, "userEncryptedId"));
                long coins = Long.parseLong(need(f, "coins"));
                need(f, "paytmNumber");
                if (coins <= 0 || coins > user.coins) throw new Reply(409, "{\"status\":1}");
                user.coins -= coins;
                return ok(Map.of("status", 0, "totalCoinsBalance", user.coins));
            }
            case "POST uploadPicture": {
                User user = byEncryptedId(need(query, "encryptedUserId"));
                byte[] picture = part(type, body, "picture");
                if (picture == null) throw new Reply(400, "{}");
                pictures.put(user.encryptedId, picture);
                return ok(Map.of("status", 0));
            }
            case "POST removePicture": {
                User user = byEncryptedId(need(f, "encryptedUserId"));
                pictures.remove(user.encryptedId);
                return ok(Map.of("status", 0));
            }
            default:
                throw new Reply(404, "{}");
        }
    }

    private User newUser(String email, String fullName, String ip) {
        User user = new User();
        user.id = users.size() + 1;
        user.encryptedId = token(16, "0123456789abcdef");
        user.inviteCode = token(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        user.email = email;
        user.fullName = fullName;
        user.joined = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        user.ip = ip;
        users.put(user.id, user);
        return user;
    }

    private String token(int length, String alphabet) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) token.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return token.toString();
    }

    /** The fields of the app's UserData, and no others. */
    private Map<String, Object> userData(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("androidId", user.androidId);
        data.put("deviceId", 0);
        data.put("userBalanceCoins", user.coins);
        data.put("userEmail", user.email);
        data.put("userEncryptedId", user.encryptedId);
        data.put("userFacebookID", user.fbId);
        data.put("userFacebookURL", user.fbUrl);
        data.put("userFullName", user.fullName);
        data.put("userId", user.id);
        data.put("userInviteCode", user.inviteCode);
        data.put("userJoinedDate", user.joined);
        data.put("userJoinedIP", user.ip);
        data.put("userPassword", "");
        data.put("userPaytmMobile", user.paytm);
        return data;
    }

    private User byEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private User byEncryptedId(String encryptedId) throws Reply {
        return users.values().stream().filter(u -> u.encryptedId.equals(encryptedId)).findFirst()
                .orElseThrow(() -> new Reply(404, "{}"));
    }

    private User user(Map<String, String> fields, String name) throws Reply {
        User user = users.get(Integer.parseInt(need(fields, name)));
        if (user == null) throw new Reply(404, "{}");
        return user;
    }

    private static String need(Map<String, String> fields, String name) throws Reply {
        String value = fields.get(name);
        if (value == null || value.trim().isEmpty()) throw new Reply(400, "{\"missing\":\"" + name + "\"}");
        return value;
    }

    private Reply ok(Object body) throws IOException {
        return new Reply(200, json.writeValueAsBytes(body), "application/json");
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The bytes of the multipart/form-data part with the given name, or null. */
    private static byte[] part(String type, byte[] body, String name) {
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"" + name + "\"")) continue;
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** A 32 x 32 PNG of one solid colour, the placeholder picture of a card. */
    private static byte[] png(int rgb) throws IOException {
        int size = 32;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }
}

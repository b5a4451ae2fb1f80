// Stand-in for the radio API host, the stations' Shoutcast stream hosts, the image host and ip-api.com:
// HttpServers on loopback answering from stubs/server/data/servers.json.
package fm.castbox.radio.music.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * start() binds the API host (radio API, /img/..., /json) and one stream host per
 * station, fills the data file's {api}, {img} and {stream:key} templates with their URLs and sets
 * the system properties radio.api.endpoint and ip.api.endpoint; stop() puts them back.
 */
public class LocalServers {

    public static final String RADIO_API = "radio.api.endpoint";
    public static final String IP_API = "ip.api.endpoint";
    static final int SONG_SECONDS = 180;
    static final int RATE = 8000;

    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "local-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, JsonObject> stations = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new HashMap<>();
    private final Map<String, Integer> plays = new ConcurrentHashMap<>();
    private final Map<String, String> dyn = new ConcurrentHashMap<>();
    private JsonObject data;
    private String api, oldApi, oldIp;
    private volatile boolean running;

    public LocalServers start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        String text;
        try (InputStream in = LocalServers.class.getResourceAsStream("/servers.json")) {
            text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        running = true;
        api = bind(this::api);
        Map<String, String> urls = new HashMap<>();
        urls.put("api", api);
        urls.put("img", api + "/img");
        for (JsonElement e : new JsonParser().parse(text).getAsJsonObject().getAsJsonArray("stations")) {
            String key = str(e.getAsJsonObject(), "key");
            urls.put("stream:" + key, bind(ex -> stream(ex, key)));
        }
        Matcher m = Pattern.compile("\\{(api|img|stream:[^}]+)}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(urls.get(m.group(1))));
        data = new JsonParser().parse(m.appendTail(sb).toString()).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("stations")) stations.put(str(e.getAsJsonObject(), "key"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("categories")) categories.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        oldApi = System.getProperty(RADIO_API);
        oldIp = System.getProperty(IP_API);
        System.setProperty(RADIO_API, api + "/");
        System.setProperty(IP_API, api + "/");
        return this;
    }

    public void stop() {
        running = false;
        for (HttpServer s : servers) s.stop(0);
        pool.shutdownNow();
        restore(RADIO_API, oldApi);
        restore(IP_API, oldIp);
    }

    private static void restore(String name, String value) {
        if (value == null) System.clearProperty(name);
        else System.setProperty(name, value);
    }

    public String apiUrl() {
        return api + "/";
    }

    public int plays(String key) {
        return plays.getOrDefault(key, 0);
    }

    /** The song last reported for a station through data/dyn. */
    public String dyn(String key) {
        return dyn.get(key);
    }

    /** The song a station's stream host is playing now. */
    public String nowPlaying(String key) {
        return song(key, System.currentTimeMillis() / 1000 / SONG_SECONDS);
    }

    private interface Handler {
        void handle(HttpExchange ex) throws IOException;
    }

    private String bind(Handler h) throws IOException {
        // Unlike the public hosts it stands in for, each host here listens on the loopback address
        // at a port the system picks (port 0), so its URL changes on every start and reaches
        // clients only through the templates and system properties that start() fills.
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", ex -> {
            try {
                h.handle(ex);
            } catch (IOException | RuntimeException e) {
                // the client went away, or the request was malformed
            } finally {
                ex.close();
            }
        });
        s.setExecutor(pool);
        s.start();
        servers.add(s);
        return "http://" + s.getAddress().getAddress().getHostAddress() + ":" + s.getAddress().getPort();
    }

    // ---------------------------------------------------------------- radio API, images, IP lookup

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        switch (path) {
            case "/category/locationlist":
                ok(ex, data.get("countries"));
                return;
            case "/category/featured_genrelist": {
                JsonObject layout = new JsonObject();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("genre_layout").entrySet()) {
                    layout.add(e.getKey(), list(categories(e.getValue())));
                }
                ok(ex, layout);
                return;
            }
            case "/data/homepage": {
                JsonObject home = data.getAsJsonObject("home"), page = new JsonObject();
                JsonArray groups = new JsonArray();
                for (JsonElement c : categories(home.get("featured"))) {
                    JsonObject group = new JsonObject();
                    group.add("genre_topic", c);
                    group.add("list", out(pageOf(filter(null, null, str(c.getAsJsonObject(), "id"), null), 0, 6)));
                    groups.add(group);
                }
                page.add("feature_radios_list", groups);
                page.add("menu_genres_topics", list(categories(home.get("menu"))));
                ok(ex, page);
                return;
            }
            case "/data/top": {
                int p = num(q.get("page"), 0), size = num(q.get("page_size"), 20);
                if (q.containsKey("genre_id")) {
                    ok(ex, page(filter(null, null, q.get("genre_id"), null), p, size));
                    return;
                }
                // no country asked: the country the request comes from
                String here = str(data.getAsJsonObject("ip_countries"), asker(ex));
                String country = q.containsKey("country_code") ? q.get("country_code") : here;
                String city = q.get("city_id");
                JsonObject r = new JsonObject();
                r.addProperty("country_code", country);
                r.addProperty("location_country_code", here);
                r.addProperty("city_id", city == null ? "" : city);
                r.add("radio_channels", out(pageOf(filter(country, city, null, null), p, size)));
                ok(ex, r);
                return;
            }
            case "/data/search":
                ok(ex, page(filter(country(q), null, null, q.get("q")),
                        num(q.get("page"), 0), num(q.get("page_size"), 20)));
                return;
            case "/data/search/suggest": {
                List<JsonObject> top = pageOf(filter(country(q), null, null, null), 0, 10);
                Map<String, Integer> count = new LinkedHashMap<>();
                for (JsonObject s : top) {
                    for (JsonElement c : server(s).getAsJsonArray("categories")) count.merge(c.getAsString(), 1, Integer::sum);
                }
                List<String> ids = new ArrayList<>(count.keySet());
                ids.sort((a, b) -> count.get(b) - count.get(a));
                JsonArray keywords = new JsonArray();
                for (String id : ids) keywords.add(str(categories.get(id), "title"));
                JsonObject r = new JsonObject();
                r.add("top_keywords", keywords);
                r.add("top_radios", out(top));
                ok(ex, r);
                return;
            }
            case "/data/get":
                if (found(ex, q.get("key"))) ok(ex, out(Collections.singletonList(stations.get(q.get("key")))).get(0));
                return;
            case "/stats/play":
                if (found(ex, q.get("key"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("key", q.get("key"));
                    r.addProperty("plays", plays.merge(q.get("key"), 1, Integer::sum));
                    ok(ex, r);
                }
                return;
            case "/data/dyn":
                if (found(ex, q.get("key"))) {
                    try (Reader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                        dyn.put(q.get("key"), str(new JsonParser().parse(in).getAsJsonObject(), "dyn"));
                    }
                    ok(ex, null);
                }
                return;
            // ip-api.com answers /json with a status field and location fields such as country,
            // region, city and coordinates; this answer carries only query and countryCode, and
            // the code is not geolocated but looked up by the caller's address in the data file's
            // ip_countries table, so a caller on loopback gets whatever that table lists for its
            // loopback address.
            case "/json": {
                JsonObject r = new JsonObject();
                r.addProperty("query", asker(ex));
                r.addProperty("countryCode", str(data.getAsJsonObject("ip_countries"), asker(ex)));
                send(ex, 200, "application/json", r.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            default:
        }
        if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", image(path));
        } else {
            envelope(ex, 404, null, "not found");
        }
    }

    /** The stations of a country ("null" or none: any), city, category and keyword, most played first. */
    private List<JsonObject> filter(String country, String city, String category, String keyword) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject s : stations.values()) {
            JsonObject srv = server(s);
            if (country != null && !country.equals(str(srv, "country"))) continue;
            if (city != null && !city.isEmpty() && !city.equals(str(srv, "city"))) continue;
            if (category != null && !srv.getAsJsonArray("categories").contains(new JsonPrimitive(category))) continue;
            if (keyword != null && !(str(s, "title") + " " + str(s, "genres_str") + " " + str(s, "description"))
                    .toLowerCase().contains(keyword.toLowerCase())) continue;
            r.add(s);
        }
        r.sort((a, b) -> plays(str(b, "key")) - plays(str(a, "key")));
        return r;
    }

    private static String country(Map<String, String> q) {
        return "null".equals(q.get("country_code")) ? null : q.get("country_code");
    }

    private static List<JsonObject> pageOf(List<JsonObject> all, int page, int size) {
        int from = Math.min(all.size(), page * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject page(List<JsonObject> all, int page, int size) {
        JsonObject r = new JsonObject();
        r.addProperty("total", all.size());
        r.add("radio_channels", out(pageOf(all, page, size)));
        return r;
    }

    /** Stations as clients see them: without the server's own "_server" part. */
    private static JsonArray out(List<JsonObject> list) {
        JsonArray r = new JsonArray();
        for (JsonObject s : list) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : s.entrySet()) {
                if (!e.getKey().equals("_server")) o.add(e.getKey(), e.getValue());
            }
            r.add(o);
        }
        return r;
    }

    private JsonArray categories(JsonElement ids) {
        JsonArray r = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) r.add(categories.get(id.getAsString()));
        return r;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject r = new JsonObject();
        r.add("list", items);
        return r;
    }

    private boolean found(HttpExchange ex, String key) throws IOException {
        if (key != null && stations.containsKey(key)) return true;
        envelope(ex, 404, null, "no station " + key);
        return false;
    }

    private void ok(HttpExchange ex, JsonElement body) throws IOException {
        envelope(ex, 200, body, "ok");
    }

    private void envelope(HttpExchange ex, int code, JsonElement body, String msg) throws IOException {
        JsonObject r = new JsonObject();
        r.add("data", body);
        r.addProperty("code", code == 200 ? 0 : code);
        r.addProperty("msg", msg);
        send(ex, code, "application/json", r.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(28, 28, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- stream hosts

    private String song(String key, long slot) {
        JsonArray songs = server(stations.get(key)).getAsJsonArray("songs");
        return songs.get((int) (slot % songs.size())).getAsString();
    }

    private void stream(HttpExchange ex, String key) throws IOException {
        // A Shoutcast server's played.html lists what its source really played; this page builds
        // the last 10 songs from the clock instead: the song changes every SONG_SECONDS (180 s),
        // the entry i steps back starts (slot - i) * 180 seconds after the epoch and is shown as
        // UTC time of day, and its title is the station's songs entry at (slot - i) modulo the
        // list size.
        if (ex.getRequestURI().getPath().equals("/played.html")) {
            long slot = System.currentTimeMillis() / 1000 / SONG_SECONDS;
            StringBuilder html = new StringBuilder("<html><body><table>\n<tr><td><b>Played @</b></td><td><b>Song Title</b></td></tr>\n");
            for (int i = 0; i < 10; i++) {
                long t = (slot - i) * SONG_SECONDS % 86400;
                html.append(String.format("<tr><td>%02d:%02d:%02d</td><td>%s", t / 3600, t / 60 % 60, t % 60, song(key, slot - i)))
                        .append(i == 0 ? "<td><b>Current Song</b></td></tr>\n" : "</td></tr>\n");
            }
            send(ex, 200, "text/html", html.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        // endless 16-bit mono WAV: a tone per station, sent in real time after a 2 s burst
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        out.write(new byte[]{'R', 'I', 'F', 'F', -1, -1, -1, -1, 'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
                (byte) RATE, (byte) (RATE >> 8), 0, 0, (byte) (2 * RATE), (byte) (2 * RATE >> 8), 0, 0, 2, 0, 16, 0,
                'd', 'a', 't', 'a', -1, -1, -1, -1});
        double hz = 220 + 20 * new ArrayList<>(stations.keySet()).indexOf(key);
        byte[] chunk = new byte[RATE];
        for (long n = 0, sent = 0; running; sent++) {
            for (int i = 0; i < chunk.length; i += 2, n++) {
                short v = (short) (8000 * Math.sin(2 * Math.PI * hz * n / RATE));
                chunk[i] = (byte) v;
                chunk[i + 1] = (byte) (v >> 8);
            }
            out.write(chunk);
            out.flush();
            if (sent >= 3) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject server(JsonObject station) {
        return station.getAsJsonObject("_server");
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The address a request comes from. */
    private static String asker(HttpExchange ex) {
        return ex.getRemoteAddress().getAddress().getHostAddress();
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}

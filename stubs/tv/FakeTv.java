// Stand-in TV for trying the app by hand and for the README's start command: a small server for the
// TV's External Control Protocol (ECP), on the JDK alone. Run: java stubs/tv/FakeTv.java [port]
// It listens on 127.0.0.1 (port 8060 unless given), logs every request line to stdout, keeps what it
// was told (keys pressed, channel launched), and answers:
//   POST /keypress/<key>      remembers the key
//   POST /launch/<id>         switches to that channel (404 for an unknown id)
//   GET  /query/apps          the channel list (XML)
//   GET  /query/icon/<id>     a small PNG, drawn here, one colour per channel
//   GET  /query/device-info   serial number, model name, friendly name (XML)
//   POST /input/15985?u=..    fetches the u= URL and logs what came back (status, type, bytes)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class FakeTv {
    private static final String SERIAL = "FAKETV0001";
    private static final String MODEL = "Fake TV";
    private static final String FRIENDLY = "Living Room Fake TV";

    /** id -> name, in list order. */
    private static final Map<String, String> CHANNELS = new LinkedHashMap<>();

    static {
        CHANNELS.put("12", "News");
        CHANNELS.put("837", "Movies");
        CHANNELS.put("2285", "Music");
        CHANNELS.put("13", "Weather");
        CHANNELS.put("151908", "Kids");
    }

    private static final List<String> pressedKeys = Collections.synchronizedList(new ArrayList<>());
    private static volatile String activeApp = null;

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8060;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", FakeTv::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        log("fake TV \"" + FRIENDLY + "\" listening on http://127.0.0.1:" + port);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        String path = uri.getPath();
        log(method + " " + uri + " from " + ex.getRemoteAddress().getAddress().getHostAddress());
        try {
            ex.getRequestBody().readAllBytes();
            if (method.equals("POST") && path.startsWith("/keypress/")) {
                String key = path.substring("/keypress/".length());
                pressedKeys.add(key);
                log("  key " + key + " (" + pressedKeys.size() + " pressed so far)");
                // Any key name is accepted and only recorded, so keys such as Home or PowerOff
                // leave activeApp as it was, unlike on a real TV.
                send(ex, 200, null, new byte[0]);
            } else if (method.equals("POST") && path.startsWith("/launch/")) {
                String id = path.substring("/launch/".length());
                if (CHANNELS.containsKey(id)) {
                    activeApp = id;
                    log("  now showing " + CHANNELS.get(id));
                    send(ex, 200, null, new byte[0]);
                } else {
                    send(ex, 404, null, new byte[0]);
                }
            } else if (method.equals("GET") && path.equals("/query/apps")) {
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>\n");
                for (Map.Entry<String, String> c : CHANNELS.entrySet()) {
                    xml.append("  <app id=\"").append(c.getKey()).append("\" type=\"appl\" version=\"1.0.0\">")
                            .append(escape(c.getValue())).append("</app>\n");
                }
                xml.append("</apps>\n");
                send(ex, 200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path.startsWith("/query/icon/")) {
                String id = path.substring("/query/icon/".length());
                if (CHANNELS.containsKey(id)) {
                    send(ex, 200, "image/png", icon(id));
                } else {
                    send(ex, 404, null, new byte[0]);
                }
            } else if (method.equals("GET") && path.equals("/query/device-info")) {
                // power-mode is always PowerOn, even after a PowerOff key, and only a few
                // device-info fields are sent; a real TV reports its current power state and many
                // more fields.
                String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info>\n"
                        + "  <serial-number>" + SERIAL + "</serial-number>\n"
                        + "  <model-name>" + MODEL + "</model-name>\n"
                        + "  <friendly-device-name>" + escape(FRIENDLY) + "</friendly-device-name>\n"
                        + "  <power-mode>PowerOn</power-mode>\n"
                        + "  <active-app>" + (activeApp == null ? "" : escape(CHANNELS.get(activeApp))) + "</active-app>\n"
                        + "</device-info>\n";
                send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("POST") && path.startsWith("/input/")) {
                Map<String, String> q = query(uri.getRawQuery());
                log("  play request " + q);
                String url = q.get("u");
                send(ex, url == null ? 400 : 200, null, new byte[0]);
                if (url != null) {
                    fetch(url);
                }
            } else {
                // Other requests that a real TV answers, such as GET /query/active-app, get 404
                // here.
                send(ex, 404, null, new byte[0]);
            }
        } catch (RuntimeException e) {
            log("  error: " + e);
            send(ex, 500, null, new byte[0]);
        }
    }

    /** Fetches what the TV was asked to play, as a TV would, and logs what came back. */
    private static void fetch(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            int status = conn.getResponseCode();
            long bytes = 0;
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                try (in) {
                    byte[] buf = new byte[16384];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        bytes += n;
                    }
                }
            }
            log("  fetched " + url + ": status " + status + ", type " + conn.getContentType() + ", " + bytes + " bytes");
            conn.disconnect();
        } catch (IOException | IllegalArgumentException e) {
            log("  fetching " + url + " failed: " + e);
        }
    }

    /** A 64x64 PNG: a square in a colour taken from the channel id, with a white bar. */
    private static byte[] icon(String id) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.7f, 0.8f));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillRect(12, 28, 40, 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        log("  -> " + status + (body.length > 0 ? " (" + body.length + " bytes)" : ""));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void log(String msg) {
        System.out.println(LocalTime.now().withNano(0) + " " + msg);
    }
}

// Stand-in for the app's server, which can't be had here: a small JDK-only HTTP server on this
// machine. It answers api/addloginUser, api/getmatchInfo and api/getMoreteam from the tab-separated
// data files beside it (matches.tsv, teams.tsv, and devices.tsv, which it writes) and serves any
// other GET from its folder, the images that the data names among them.
// Run from the project root: java stubs/server/ApiServer.java [port] (18080, as SharedPrefsUtils.BASEURL).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    static final Path DIR = Paths.get("stubs/server").toAbsolutePath().normalize();
    static final Path DEVICES = DIR.resolve("devices.tsv");
    static final List<String> DEVICE_KEYS = Arrays.asList("id", "deviceId", "fcmtoken", "createDate");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("ApiServer listening on http://localhost:" + port + "/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.equals("/api/addloginUser")) {
                addLoginUser(exchange, form.get("deviceId"), form.get("fcmToken"));
            } else if (path.equals("/api/getmatchInfo")) {
                answer(exchange, "200", "match list", read(DIR.resolve("matches.tsv")));
            } else if (path.equals("/api/getMoreteam")) {
                List<Map<String, String>> teams = new ArrayList<>();
                for (Map<String, String> team : read(DIR.resolve("teams.tsv"))) {
                    if (team.get("matchId").equals(form.get("matchId"))) {
                        teams.add(team);
                    }
                }
                answer(exchange, "200", "team list", teams);
            } else {
                serveFile(exchange, DIR.resolve(path.substring(1)).normalize());
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Stores the device (a new row, or the known deviceId's row with the new token) and answers
     * it; a missing or empty deviceId or fcmToken stores nothing.
     */
    static synchronized void addLoginUser(HttpExchange exchange, String deviceId, String fcmToken) throws IOException {
        if (deviceId == null || deviceId.isEmpty() || fcmToken == null || fcmToken.isEmpty()) {
            answer(exchange, "400", "deviceId and fcmToken are required", new ArrayList<>());
            return;
        }
        List<Map<String, String>> devices = Files.exists(DEVICES) ? read(DEVICES) : new ArrayList<>();
        Map<String, String> device = null;
        int lastId = 0;
        for (Map<String, String> row : devices) {
            lastId = Math.max(lastId, Integer.parseInt(row.get("id")));
            if (row.get("deviceId").equals(deviceId)) {
                device = row;
            }
        }
        if (device == null) {
            device = new LinkedHashMap<>();
            device.put("id", String.valueOf(lastId + 1));
            device.put("deviceId", deviceId);
            device.put("createDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            devices.add(device);
        }
        device.put("fcmtoken", fcmToken);
        StringBuilder tsv = new StringBuilder(String.join("\t", DEVICE_KEYS)).append('\n');
        for (Map<String, String> row : devices) {
            List<String> values = new ArrayList<>();
            for (String key : DEVICE_KEYS) {
                values.add(row.get(key));
            }
            tsv.append(String.join("\t", values)).append('\n');
        }
        Files.write(DEVICES, tsv.toString().getBytes(StandardCharsets.UTF_8));
        List<Map<String, String>> result = new ArrayList<>();
        result.add(device);
        answer(exchange, "200", "user added", result);
    }

    /**
     * Rows of a tab-separated file whose first line names the keys; every value is a string.
     */
    static List<Map<String, String>> read(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String[] keys = lines.get(0).split("\t", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++) {
                row.put(keys[i], i < values.length ? values[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void answer(HttpExchange exchange, String status, String msg, List<Map<String, String>> result) throws IOException {
        StringBuilder json = new StringBuilder("{\"status\":").append(quote(status))
                .append(",\"msg\":").append(quote(msg)).append(",\"result\":[");
        for (int i = 0; i < result.size(); i++) {
            json.append(i == 0 ? "{" : ",{");
            int field = 0;
            for (Map.Entry<String, String> entry : result.get(i).entrySet()) {
                json.append(field++ == 0 ? "" : ",").append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
            }
            json.append('}');
        }
        send(exchange, 200, "application/json; charset=utf-8", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    static String quote(String value) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20) {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    static void serveFile(HttpExchange exchange, Path file) throws IOException {
        if (!exchange.getRequestMethod().equals("GET") || !file.startsWith(DIR) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = file.toString().endsWith(".png") ? "image/png" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

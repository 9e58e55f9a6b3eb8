/*
 * Stand-in for the app's own earthquake and push server (the far end of NetworkComponent).
 * Uses only the JDK. Run it as a single-file source program:
 *
 *     java stubs/server/EarthquakeServer.java stubs/server/sample.json [port]
 *
 * (port 8080 unless given). The JSON file holds an array of earthquakes (Terremoti objects).
 *   GET  /earthquakes   serves them as {"earthquakes":[...],"updated":"...","status":0,"message":"ok"}.
 *                       A "date" in the file is either relative to the time of the request ("now",
 *                       "-30m", "-2h", "-3d") or absolute UTC ("2026-12-16T08:00:00Z"); it is served as
 *                       absolute UTC, yyyy-MM-dd'T'HH:mm:ss'Z'. The rest of the file passes through as text.
 *   POST /subscription  prints "subscription: <body>" and answers 200 with an empty body.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EarthquakeServer {

    private static final DateTimeFormatter WIRE_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern DATE_FIELD = Pattern.compile("(\"date\"\\s*:\\s*\")([^\"]*)(\")");
    private static final Pattern RELATIVE = Pattern.compile("-(\\d+)([mhd])");

    public static void main(String[] args) throws IOException {
        String earthquakes = Files.readString(Path.of(args[0]));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;

        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/earthquakes", exchange -> {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "");
                return;
            }
            Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
            String body = "{\"earthquakes\":" + resolveDates(earthquakes, now)
                    + ",\"updated\":\"" + WIRE_DATE.format(now) + "\",\"status\":0,\"message\":\"ok\"}";
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, body);
        });
        server.createContext("/subscription", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("subscription: " + body);
            System.out.flush();
            send(exchange, 200, "");
        });
        server.start();
        System.out.println("listening on http://localhost:" + port + "/");
        System.out.flush();
    }

    /** Replaces every "date" value with its absolute UTC form. */
    private static String resolveDates(String json, Instant now) {
        Matcher matcher = DATE_FIELD.matcher(json);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            String date = WIRE_DATE.format(resolveDate(matcher.group(2), now));
            matcher.appendReplacement(out, Matcher.quoteReplacement(matcher.group(1) + date + matcher.group(3)));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private static Instant resolveDate(String date, Instant now) {
        if (date.equals("now")) {
            return now;
        }
        Matcher relative = RELATIVE.matcher(date);
        if (relative.matches()) {
            long amount = Long.parseLong(relative.group(1));
            switch (relative.group(2)) {
                case "m":
                    return now.minus(Duration.ofMinutes(amount));
                case "h":
                    return now.minus(Duration.ofHours(amount));
                default:
                    return now.minus(Duration.ofDays(amount));
            }
        }
        return Instant.parse(date);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

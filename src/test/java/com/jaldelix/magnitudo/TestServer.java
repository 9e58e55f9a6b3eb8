/*
 * Runs a JDK HttpServer on a loopback port and writes its address into the "server_url" preference
 * as soon as it starts, so the app's next client build talks to it. Its two handlers read the
 * volatile earthquakes field on every request and append each subscription body to a
 * CopyOnWriteArrayList, letting a test change the data mid-run. Static helpers build one quake's
 * JSON, idle the main looper until a condition holds and record a view's drawing.
 */
package com.jaldelix.magnitudo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowCanvas;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The app's earthquake server for the tests, on a free loopback port; the app's "server_url"
 * setting points at it. It serves the earthquakes set in {@link #earthquakes} and keeps each
 * subscription posted to it.
 */
public final class TestServer implements AutoCloseable {

    /**
     * Handler threads add to the list while the test thread reads it, hence a copy-on-write list.
     */
    public final List<String> subscriptions = new CopyOnWriteArrayList<>();
    /**
     * Written by the test thread and read on the server's handler thread, hence volatile.
     */
    public volatile String earthquakes = "[]";
    private final HttpServer server;

    public TestServer(String... quakes) throws IOException {
        // With no quakes the array is "[]", an empty list.
        earthquakes = "[" + String.join(",", quakes) + "]";
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The body is rebuilt on each request, so a later assignment to earthquakes reaches the
        // next fetch; status is 0 and message is "ok".
        server.createContext("/earthquakes", exchange -> reply(exchange,
                "{\"earthquakes\":" + earthquakes + ",\"status\":0,\"message\":\"ok\"}"));
        server.createContext("/subscription", exchange -> {
            subscriptions.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "");
        });
        server.start();
        // commit writes before the constructor returns; the trailing slash is kept for the base
        // URL.
        PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit()
                .putString("server_url", "http://localhost:" + server.getAddress().getPort() + "/").commit();
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // A length of -1 tells HttpServer there is no body, which is the case for the empty
        // subscription reply.
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One earthquake as the server sends it, dated hoursAgo before now. */
    public static String quake(String code, String type, double magnitude, double hoursAgo, String postalCode, int tsunami) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // hoursAgo may be fractional, for example 1.5 gives 5,400,000 ms; the pattern has no
        // milliseconds and is the same as UtcDateAdapter's.
        String date = format.format(new Date(System.currentTimeMillis() - (long) (hoursAgo * 3_600_000)));
        // Magnitude is written with one decimal, and agency repeats type.
        return String.format(Locale.US, "{\"code\":\"%s\",\"type\":\"%s\",\"latitude\":42.8,\"longitude\":13.1,"
                + "\"depth\":10.5,\"date\":\"%s\",\"magnitude\":%.1f,\"locality\":\"Norcia\",\"record\":\"r\","
                + "\"author\":\"a\",\"agency\":\"%s\",\"station\":12,\"typeML\":\"ML\",\"radius\":1.0,\"azimut\":45.0,"
                + "\"sig\":300,\"tsunami\":%d,\"address\":\"Via Roma\",\"postalCode\":\"%s\"}",
                code, type, date, magnitude, type, tsunami, postalCode);
    }

    /** Runs the main looper, while the app's background threads work, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 25 ms make the 10 s of the message.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle and check, so work that finished during the final sleep still counts.
        shadowOf(getMainLooper()).idle();
        assertTrue("condition not met within 10 s", condition.getAsBoolean());
    }

    /** Draws the view on a recording canvas, whose calls the test then reads. */
    public static ShadowCanvas draw(View view) {
        // The view must be laid out with a nonzero size, since the bitmap takes its width and
        // height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

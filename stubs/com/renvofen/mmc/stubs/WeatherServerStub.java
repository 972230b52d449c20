// Stand-in for the outside weather feed that WeatherFragment.fetchWeather calls through the async HTTP
// client (com.loopj.android.http.AsyncHttpClient): GET http://weather.example/malayalam/weather/getweatherforcity?city=<req_param>.
// A small HTTP server on the loopback address, started by tests. The app's URL is not changed: a test
// makes the JVM send plain HTTP through this server as its proxy (http.proxyHost/http.proxyPort, which
// HttpURLConnection honours), and the server answers the feed's path whatever host the request names.
// Known cities are the places of mmcal.db's Weather_child; each gets its own values, computed from its
// name. The body is what WeatherResponseHandler parses: a JSON string literal wrapping a JSON array of
// one object. An unknown city gets 404, a request without a city 400, any method but GET 405.
package com.renvofen.mmc.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class WeatherServerStub {

    public static final String PATH = "/malayalam/weather/getweatherforcity";

    static final List<String> CITIES = Arrays.asList("Thiruvananthapuram", "Kollam", "Pathanamthitta",
            "Alappuzha", "Kottayam", "Idukki", "Kochi", "Thrissur", "Palakkad", "Malappuram", "Kozhikode",
            "Wayanad", "Kannur", "Kasaragod", "Chennai", "Coimbatore", "Madurai", "Nagercoil", "Bengaluru",
            "Mangaluru", "Mysuru");

    private static final String[][] SKIES = {{"Sunny", "Sunny"}, {"Partly Cloudy", "Partly-Cloudy"},
            {"Cloudy", "Cloudy"}, {"Light Rain", "Light-Rain"}, {"Thunderstorm", "Thunderstorm"}};

    private final HttpServer server;

    private WeatherServerStub(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free port of the loopback address. */
    public static WeatherServerStub start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        return new WeatherServerStub(server);
    }

    public String getHost() {
        return server.getAddress().getAddress().getHostAddress();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Sends the JVM's plain HTTP requests through this server. */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", getHost());
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    /** Stops the server and drops the proxy setting. */
    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** The feed's answer for a known city, or null for an unknown one. */
    public static String bodyFor(String city) {
        String name = null;
        for (String known : CITIES) {
            if (known.equalsIgnoreCase(city)) {
                name = known;
            }
        }
        if (name == null) {
            return null;
        }
        int h = name.hashCode() & 0x7fffffff;
        String[] sky = SKIES[h % SKIES.length];
        String json = "[{\"displayName\":\"" + name + "\",\"desc\":\"" + sky[0]
                + "\",\"dateTime\":\"2017-04-14 10:00\",\"humidity\":\"" + (55 + h % 41)
                + "\",\"visibility\":\"" + (4 + h % 7) + "\",\"cloudCover\":\"" + (h / 7 % 101)
                + "\",\"tempCelcius\":\"" + (24 + h / 11 % 11) + "\",\"iconClass\":\"" + sky[1] + "\"}]";
        // A JSON string literal holding the array: the handler drops the quotes and the backslashes.
        return "\"" + json.replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange) throws IOException {
        int status;
        String body;
        String city = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("city=")) {
                    city = pair.substring(5);
                }
            }
        }
        if (!"GET".equals(exchange.getRequestMethod())) {
            status = 405;
            body = "method not allowed";
        } else if (!PATH.equals(exchange.getRequestURI().getPath())) {
            status = 404;
            body = "not found";
        } else if (city == null || city.length() == 0) {
            status = 400;
            body = "city missing";
        } else {
            body = bodyFor(city);
            status = body == null ? 404 : 200;
            if (body == null) {
                body = "unknown city";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}

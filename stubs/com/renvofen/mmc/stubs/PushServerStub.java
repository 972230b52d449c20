// Stand-in for the outside push server that FcmRegistration calls through Volley (RegisterRequest,
// UnregisterRequest): POST http://apn.example/register with the form fields devicetoken, appname,
// deviceuid and the device's details, and POST http://apn.example/unregister with regid (the deviceuid)
// and appname. A small HTTP server on the loopback address, started by tests. The app's URL is not
// changed: a test makes the JVM send plain HTTP through this server as its proxy (http.proxyHost/
// http.proxyPort, which HttpURLConnection honours). When another stand-in was the proxy before,
// requests naming another host than apn.example are passed on to it, and stop() gives the proxy back.
// It keeps the registered tokens by deviceuid. The body is what the response listeners read:
// {"status":"OK"} when done, {"status":"FAILED"} when a field is missing or the device is not
// registered; an unknown path gets 404, any method but POST 405.
package com.renvofen.mmc.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushServerStub {

    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    private String previousHost;
    private String previousPort;

    private PushServerStub(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free port of the loopback address. */
    public static PushServerStub start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final PushServerStub stub = new PushServerStub(server);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.answer(exchange);
            }
        });
        server.start();
        return stub;
    }

    public String getHost() {
        return server.getAddress().getAddress().getHostAddress();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Sends the JVM's plain HTTP requests through this server. */
    public void useAsHttpProxy() {
        previousHost = System.getProperty("http.proxyHost");
        previousPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", getHost());
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    /** Stops the server and drops the proxy setting, or gives it back to the one before. */
    public void stop() {
        if (previousHost != null && previousPort != null) {
            System.setProperty("http.proxyHost", previousHost);
            System.setProperty("http.proxyPort", previousPort);
        } else {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        server.stop(0);
    }

    /** The registered tokens by deviceuid. */
    public Map<String, String> getTokens() {
        return new HashMap<String, String>(tokens);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String body = "{\"status\":\"FAILED\"}";
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestURI().getHost();
        if (host != null && !"apn.example".equals(host) && previousHost != null && previousPort != null) {
            passOn(exchange);
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            body = "method not allowed";
        } else if ("/register".equals(path)) {
            Map<String, String> form = readForm(exchange.getRequestBody());
            String token = form.get("devicetoken");
            String uid = form.get("deviceuid");
            if (token != null && token.length() > 0 && uid != null && form.get("appname") != null) {
                tokens.put(uid, token);
                body = "{\"status\":\"OK\"}";
            }
        } else if ("/unregister".equals(path)) {
            Map<String, String> form = readForm(exchange.getRequestBody());
            String uid = form.get("regid");
            if (uid != null && form.get("appname") != null && tokens.remove(uid) != null) {
                body = "{\"status\":\"OK\"}";
            }
        } else {
            status = 404;
            body = "not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Sends a request for another host on to the proxy that was set before, and its answer back. */
    private void passOn(HttpExchange exchange) throws IOException {
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(previousHost, Integer.parseInt(previousPort)));
        HttpURLConnection connection = (HttpURLConnection) exchange.getRequestURI().toURL().openConnection(proxy);
        connection.setRequestMethod(exchange.getRequestMethod());
        byte[] request = readAll(exchange.getRequestBody());
        if (request.length > 0) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(request);
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        byte[] bytes = in == null ? new byte[0] : readAll(in);
        String type = connection.getContentType();
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** The fields of an application/x-www-form-urlencoded body. */
    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String text = new String(readAll(in), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}

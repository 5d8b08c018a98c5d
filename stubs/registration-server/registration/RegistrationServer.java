/*
 * Stand-in for the registration server behind Constants.register_url, which is out of reach here.
 * It takes the form POST that Registration sends, records each registration's six fields and
 * answers success. Start it on this machine with
 *   java stubs/registration-server/registration/RegistrationServer.java PORT
 */
package registration;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RegistrationServer {

    static final String[] FIELDS = {"firstname", "lastname", "phone", "email", "appID", "access"};

    private final HttpServer server;
    private final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** Listens on 127.0.0.1 at the given port; 0 takes a free one. */
    public RegistrationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to put in Constants.register_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/register";
    }

    /** Every registration received so far, each as its six fields by name. */
    public List<Map<String, String>> registrations() {
        return new ArrayList<>(registrations);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 405;
        String answer = "POST only";
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = parseForm(read(exchange.getRequestBody()));
            Map<String, String> registration = new LinkedHashMap<>();
            for (String field : FIELDS) {
                registration.put(field, form.get(field));
            }
            registrations.add(registration);
            System.out.println("Registered " + registration);
            status = 200;
            answer = "success";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        RegistrationServer server = new RegistrationServer(Integer.parseInt(args[0]));
        server.start();
        System.out.println("Registration server at " + server.url());
    }
}

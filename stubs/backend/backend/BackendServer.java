package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend (CorkService), a small working server on 127.0.0.1 on the JDK's
 * HttpServer: it keeps accounts in memory, checks passwords, issues and checks tokens (401 for an
 * unknown one), serves the paintings of stubs/backend/paintings.json and the placeholder images
 * they name. The store can't be asked here, so a purchase validation answers unpaid (422) unless a
 * test's own call to markPaid marked that purchase token paid.
 */
public final class BackendServer {
    /** The format in which the backend writes its timestamps, in UTC. */
    public static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";

    private static final Path DIR = Path.of(System.getProperty("backend.dir", "stubs/backend"));
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static volatile String paintingsJson;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Map<String, Object>> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, Map.of("message", String.valueOf(e.getMessage())));
            }
        });
        server.start();
    }

    /** The base URL that the app's RetrofitClient takes, ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests only: the store reports this purchase token as paid. */
    public static void markPaid(String purchaseToken) {
        PAID.add(purchaseToken);
    }

    /** For tests only: the paintings are served from this JSON list; null serves paintings.json. */
    public static void servePaintings(String json) {
        paintingsJson = json;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(exchange);
        switch (exchange.getRequestMethod() + " " + path) {
            case "POST /api/register": register(exchange, form); return;
            case "POST /api/sanctum/token": login(exchange, form); return;
            case "GET /api/user": withUser(exchange, user -> send(exchange, 200, user)); return;
            case "GET /api/paintings": withUser(exchange, user -> paintings(exchange)); return;
            case "POST /api/validate/android": withUser(exchange, user -> validate(exchange, user, form)); return;
            default:
                Path image = DIR.resolve("images").resolve(path.replaceFirst("^/images/", ""));
                if (path.startsWith("/images/") && Files.isRegularFile(image)) {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    byte[] bytes = Files.readAllBytes(image);
                    exchange.sendResponseHeaders(200, bytes.length);
                    exchange.getResponseBody().write(bytes);
                    exchange.close();
                } else {
                    send(exchange, 404, Map.of("message", "Not found"));
                }
        }
    }

    private void register(HttpExchange exchange, Map<String, String> form) throws IOException {
        for (String field : List.of("email", "password", "postcode")) {
            if (form.getOrDefault(field, "").isBlank()) {
                send(exchange, 422, Map.of("message", "The " + field + " field is required."));
                return;
            }
        }
        String email = form.get("email");
        if (passwords.putIfAbsent(email, form.get("password")) != null) {
            send(exchange, 422, Map.of("message", "The email has already been taken."));
            return;
        }
        String now = timestamp(Calendar.getInstance(TimeZone.getTimeZone("UTC")));
        Map<String, Object> extra = new HashMap<>();
        extra.put("android_expires_at", null);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", ids.incrementAndGet());
        user.put("name", email);
        user.put("email", email);
        user.put("postcode", form.get("postcode"));
        user.put("created_at", now);
        user.put("updated_at", now);
        user.put("extra_attributes", extra);
        accounts.put(email, user);
        send(exchange, 200, Map.of("plainTextToken", token(email)));
    }

    private void login(HttpExchange exchange, Map<String, String> form) throws IOException {
        String email = form.getOrDefault("email", "");
        String password = passwords.get(email);
        if (password == null || !password.equals(form.get("password"))) {
            send(exchange, 422, Map.of("message", "The provided credentials are incorrect."));
            return;
        }
        send(exchange, 200, Map.of("plainTextToken", token(email)));
    }

    private String token(String email) {
        String token = accounts.get(email).get("id") + "|" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, email);
        return token;
    }

    private void paintings(HttpExchange exchange) throws IOException {
        String json = (paintingsJson != null ? paintingsJson : Files.readString(DIR.resolve("paintings.json")))
                .replace("\"images/", "\"" + url() + "images/");
        send(exchange, 200, gson.fromJson(json, new TypeToken<List<Object>>() {}.getType()));
    }

    @SuppressWarnings("unchecked")
    private void validate(HttpExchange exchange, Map<String, Object> user, Map<String, String> form)
            throws IOException {
        if (!PAID.contains(form.getOrDefault("token", ""))) {
            send(exchange, 422, Map.of("message", "The store could not confirm this purchase."));
            return;
        }
        Calendar expires = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        expires.add(Calendar.MONTH, 1);
        Map<String, Object> extra = (Map<String, Object>) user.get("extra_attributes");
        extra.put("android_subscription_id", form.get("subscription_id"));
        extra.put("android_subscriptions_token", form.get("token"));
        extra.put("android_expires_at", timestamp(expires));
        send(exchange, 200, Map.of("status", "active", "expires_date", extra.get("android_expires_at")));
    }

    private interface UserAction {
        void run(Map<String, Object> user) throws IOException;
    }

    private void withUser(HttpExchange exchange, UserAction action) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String email = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7)) : null;
        if (email == null) {
            send(exchange, 401, Map.of("message", "Unauthenticated."));
        } else {
            action.run(accounts.get(email));
        }
    }

    private static String timestamp(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat(TIMESTAMP);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(calendar.getTime());
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    private void send(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

// Stand-in for the app's REST API, the M-Pesa top-up endpoint and the Directions endpoint.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Every leg's duration is its distance over this fixed 30 km/h, unlike the Directions API,
     * which uses road and traffic data; for example, 10,000 m gives 1,200 s, shown as "20 mins".
     */
    private static final double SPEED_M_PER_S = 30 / 3.6;
    private static final String COORDINATES = "-?\\d+(\\.\\d+)?,\\s*-?\\d+(\\.\\d+)?";

    private final HttpServer server;
    private final JsonObject seed = JsonParser.parseReader(resource("/stub/seed.json")).getAsJsonObject();
    private final List<String[]> places = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Bookings bookings = new Bookings(this);
    private long topUps;

    private StubServer(HttpServer server) throws IOException {
        this.server = server;
        BufferedReader reader = resource("/stub/places.tsv");
        for (String line; (line = reader.readLine()) != null; ) {
            if (!line.trim().isEmpty()) places.add(line.split("\t"));
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
        Thread.currentThread().join(); // serves until the process is stopped
    }

    private static BufferedReader resource(String name) {
        InputStream in = StubServer.class.getResourceAsStream(name);
        return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    /** A refused request: its HTTP status and the error body's meta code. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static ApiError bad(String code, String message) {
        return new ApiError(400, code, message);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            answer = route(exchange);
        } catch (RuntimeException e) {
            ApiError error = e instanceof ApiError ? (ApiError) e : bad("BAD_REQUEST", String.valueOf(e.getMessage()));
            status = error.status;
            answer = meta(error.code, error.getMessage());
            answer.addProperty("statusCode", String.valueOf(status));
            answer.addProperty("status_text", error.getMessage());
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = exchange.getRequestMethod() + " " + (path.startsWith("/api/v1/") ? path.substring(8) : path);
        Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? decode(body) : new HashMap<String, String>();
        switch (call) {
            case "GET /maps/api/directions/json": return directions(query);
            case "POST /mpesa/topup": return topUp(form);
            case "POST auth/signIn": return signIn(form);
            case "POST auth/signUp": return signUp(form);
            case "POST password/create": return passwordReset(form);
            // the catalogue that App fetches at start, before anyone signs in
            case "GET courierOptions": {
                JsonObject answer = list(seed.getAsJsonArray("courierOptions"));
                if ("true".equals(query.get("withCostVariables"))) answer.add("costVariables", costVariables());
                return answer;
            }
            case "GET operationHours": return list(seed.getAsJsonArray("operationHours"));
            default: break;
        }
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
        JsonObject user = tokens.get(token);
        if (user == null) throw new ApiError(401, "UNAUTHENTICATED", "Unauthenticated.");
        switch (call) {
            case "POST users/changePassword": return changePassword(user, token, form);
            case "POST /users/updateDailyReportsPreference":
                user.addProperty("receiveNotification", Boolean.parseBoolean(form.get("receiveNotification")));
                return model(userJson(user, token), "Preference saved");
            case "GET balance": return model(account(user.get("clientId").getAsLong()), "OK");
            case "POST calculateDeliveryCost": return model(bookings.estimate(user, json(body)), "OK");
            case "POST deliveries": return model(bookings.book(user, json(body)), "Delivery booked");
            case "GET deliveries":
            case "GET deliveries-with-pagination": return list(bookings.deliveries(user, query));
            case "GET bills": return list(bookings.bills(user, query));
            default: break;
        }
        if (call.startsWith("PATCH deliveries/")) {
            return list(bookings.act(user, Long.parseLong(call.substring(17)), form.get("action")));
        }
        throw new ApiError(404, "NOT_FOUND", "No such endpoint: " + call);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> decode(String encoded) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int at = pair.indexOf('=');
            String key = at < 0 ? pair : pair.substring(0, at);
            values.put(URLDecoder.decode(key, "UTF-8"), at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
        }
        return values;
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    static JsonObject meta(String code, String message) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        return answer;
    }

    static JsonObject model(JsonElement data, String message) {
        JsonObject answer = meta("OK", message);
        answer.add("data", data);
        return answer;
    }

    static JsonObject list(JsonArray data) {
        return model(data, "OK");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    JsonObject costVariables() {
        return seed.getAsJsonObject("costVariables");
    }

    JsonObject courierOption(long id) {
        return find(seed.getAsJsonArray("courierOptions"), "id", String.valueOf(id));
    }

    JsonObject account(long clientId) {
        return find(seed.getAsJsonArray("clients"), "id", String.valueOf(clientId)).getAsJsonObject("account");
    }

    /** The first item whose field (a string or a number) reads as the value. */
    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (!field.isJsonNull() && field.getAsString().equalsIgnoreCase(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    // --- users ---

    private JsonObject signedIn(JsonObject user, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return model(userJson(user, token), message);
    }

    /** The user as the app parses it; the token is "" where the user is only named in a booking. */
    JsonObject userJson(JsonObject user, String token) {
        JsonObject out = pick(user, "id", "name", "email", "phone", "receiveNotification");
        out.addProperty("token", token);
        out.add("role", find(seed.getAsJsonArray("roles"), "name", user.get("role").getAsString()));
        out.add("client", pick(find(seed.getAsJsonArray("clients"), "id", user.get("clientId").toString()), "id", "name", "type"));
        JsonObject department = find(seed.getAsJsonArray("departments"), "id", user.get("departmentId").toString());
        out.add("department", department == null ? JsonNull.INSTANCE : pick(department, "id", "name"));
        return out;
    }

    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) out.add(key, source.get(key));
        return out;
    }

    private JsonObject signIn(Map<String, String> form) {
        String id = form.getOrDefault("signInId", "");
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if ((id.equalsIgnoreCase(user.get("email").getAsString()) || id.equals(user.get("phone").getAsString()))
                    && user.get("password").getAsString().equals(form.get("password"))) {
                return signedIn(user, "Signed in");
            }
        }
        throw bad("INVALID_CREDENTIALS", "Wrong email, phone number or password");
    }

    private JsonObject signUp(Map<String, String> form) {
        JsonArray users = seed.getAsJsonArray("users");
        JsonArray clients = seed.getAsJsonArray("clients");
        if (find(users, "email", form.getOrDefault("email", "")) != null) {
            throw bad("EMAIL_TAKEN", "The email has already been taken.");
        }
        if (!form.getOrDefault("password", "").equals(form.get("password_confirmation"))) {
            throw bad("PASSWORD_MISMATCH", "The password confirmation does not match.");
        }
        JsonObject client = GSON.fromJson("{\"account\":{\"actual\":0,\"limit\":0,\"spent\":0,\"blocked\":0}}", JsonObject.class);
        client.addProperty("id", clients.size() + 1);
        client.addProperty("name", form.get("name"));
        client.addProperty("type", form.get("type"));
        clients.add(client);
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        user.addProperty("name", form.get("contactPersonName"));
        user.addProperty("email", form.get("email"));
        user.addProperty("phone", form.get("phone"));
        user.addProperty("password", form.get("password"));
        user.addProperty("role", "CLIENT_ADMIN");
        user.add("clientId", client.get("id"));
        user.add("departmentId", JsonNull.INSTANCE);
        users.add(user);
        return signedIn(user, "Account created");
    }

    private JsonObject changePassword(JsonObject user, String token, Map<String, String> form) {
        if (!user.get("password").getAsString().equals(form.get("currentPassword"))) {
            throw bad("INVALID_PASSWORD", "The current password is incorrect");
        }
        String newPassword = form.getOrDefault("newPassword", "");
        if (!newPassword.equals(form.get("confirmPassword"))) {
            throw bad("PASSWORD_MISMATCH", "The new passwords do not match");
        }
        user.addProperty("password", newPassword);
        return model(userJson(user, token), "Password changed");
    }

    private JsonObject passwordReset(Map<String, String> form) {
        if (find(seed.getAsJsonArray("users"), "email", form.getOrDefault("email", "")) == null) {
            throw bad("USER_NOT_FOUND", "We can't find a user with that email address.");
        }
        return model(JsonNull.INSTANCE, "We have emailed your password reset link");
    }

    // --- M-Pesa top-up: acknowledged, never paid ---

    private JsonObject topUp(Map<String, String> form) {
        if (Integer.parseInt(form.getOrDefault("amount", "0")) <= 0 || form.getOrDefault("phone_no", "").isEmpty()) {
            throw bad("INVALID_REQUEST", "Amount and phone number are required");
        }
        long rowId = ++topUps;
        JsonObject answer = new JsonObject();
        answer.addProperty("rowId", rowId);
        answer.addProperty("externalRef", form.get("externalref"));
        answer.addProperty("merchantID", "MR-" + rowId);
        answer.addProperty("checkoutRequestID", "ws_CO_" + UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("responseCode", "0");
        answer.addProperty("responseDescription", "Success. Request accepted for processing");
        answer.addProperty("customerMessage", "Success. Request accepted for processing");
        return answer;
    }

    // --- Directions ---

    private JsonObject directions(Map<String, String> query) {
        // The key parameter is never read, whereas the Directions API refuses a request that has
        // no valid key.
        List<double[]> origin = locate(query.getOrDefault("origin", ""));
        List<double[]> destination = locate(query.getOrDefault("destination", ""));
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        answer.add("routes", routes);
        if (origin.isEmpty() || destination.isEmpty()) {
            answer.addProperty("status", "NOT_FOUND");
            return answer;
        }
        List<double[]> points = new ArrayList<>(origin.subList(0, 1));
        // The Directions API accepts a leading "optimize:true" entry in waypoints; here that entry
        // matches neither coordinates nor a place, so the whole answer comes back NOT_FOUND.
        for (String waypoint : query.getOrDefault("waypoints", "").split("\\|")) {
            if (waypoint.isEmpty()) continue;
            List<double[]> point = locate(waypoint);
            if (point.isEmpty()) {
                answer.addProperty("status", "NOT_FOUND");
                return answer;
            }
            points.add(point.get(0));
        }
        points.add(destination.get(0));
        JsonArray legs = new JsonArray();
        for (int i = 1; i < points.size(); i++) {
            // Great-circle distance between the two points rather than the road distance that the
            // Directions API gives, so legs come out shorter than real routes.
            long metres = Math.round(haversine(points.get(i - 1), points.get(i)));
            long seconds = Math.round(metres / SPEED_M_PER_S);
            // Each leg carries only distance and duration, and the route carries only legs,
            // without the steps, addresses, locations, polyline or bounds that Directions API
            // answers include.
            JsonObject leg = new JsonObject();
            leg.add("distance", GSON.fromJson(String.format(Locale.US, "{\"value\":%d,\"text\":\"%.1f km\"}", metres, metres / 1000.0), JsonObject.class));
            leg.add("duration", GSON.fromJson(String.format(Locale.US, "{\"value\":%d,\"text\":\"%d mins\"}", seconds, Math.round(seconds / 60.0)), JsonObject.class));
            legs.add(leg);
        }
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        routes.add(route);
        answer.addProperty("status", "OK");
        return answer;
    }

    /** The point a text names: "lat,lng", or the place whose address or name it is; none for any other text. */
    private List<double[]> locate(String text) {
        List<double[]> found = new ArrayList<>();
        String value = text.trim().replaceFirst("^via:", "");
        // Unlike the Directions API, which geocodes free-form addresses, only "lat,lng" text or an
        // exact, case-insensitive name or address from places.tsv resolves here; any other text
        // makes the answer NOT_FOUND.
        if (value.matches(COORDINATES)) {
            String[] parts = value.split(",");
            found.add(new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())});
            return found;
        }
        for (String[] place : places) {
            if (value.equalsIgnoreCase(place[2]) || value.equalsIgnoreCase(place[1])) {
                found.add(new double[]{Double.parseDouble(place[3]), Double.parseDouble(place[4])});
                break;
            }
        }
        return found;
    }

    private static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }
}

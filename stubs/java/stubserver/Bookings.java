// Stand-in for the app's REST API, the M-Pesa top-up endpoint and the Directions endpoint: its bookings and bills.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Bookings {
    private static final String AT_DEPARTMENT_HEAD = "AT_DEPARTMENT_HEAD";
    private static final String AT_PURCHASING_HEAD = "AT_PURCHASING_HEAD";
    private static final Map<String, List<String>> FILTERS = new HashMap<>();

    static {
        FILTERS.put("pendingApproval", Arrays.asList(AT_DEPARTMENT_HEAD, AT_PURCHASING_HEAD));
        FILTERS.put("pendingPickup", Arrays.asList("APPROVED", "PENDING_DELIVERY"));
        FILTERS.put("inProgress", Arrays.asList("BEING_DELIVERED"));
        FILTERS.put("delivered", Arrays.asList("DELIVERED"));
        FILTERS.put("rejected", Arrays.asList("REJECTED"));
        FILTERS.put("cancelled", Arrays.asList("CANCELLED"));
    }

    private final StubServer server;
    private final List<JsonObject> deliveries = new ArrayList<>();
    private final List<JsonObject> bills = new ArrayList<>();

    Bookings(StubServer server) {
        this.server = server;
    }

    JsonObject estimate(JsonObject user, JsonObject body) {
        return courier(0, user, body);
    }

    JsonObject book(JsonObject user, JsonObject body) {
        JsonObject courier = courier(deliveries.size() + 1, user, body);
        double cost = courier.get("estimatedCost").getAsDouble();
        JsonObject account = server.account(user.get("clientId").getAsLong());
        double blocked = number(account, "blocked");
        double available = number(account, "actual") + number(account, "limit") - number(account, "spent") - blocked;
        if (available < cost) {
            throw StubServer.bad("INSUFFICIENT_BALANCE", String.format(Locale.US,
                    "Your available balance of KES %,.2f cannot cover this delivery of KES %,.2f. Top up to continue.", available, cost));
        }
        account.addProperty("blocked", round(blocked + cost));
        deliveries.add(0, courier);
        JsonObject bill = new JsonObject();
        bill.addProperty("id", bills.size() + 1);
        bill.addProperty("amount", cost);
        bill.addProperty("status", "PENDING");
        bill.addProperty("description", "Courier delivery #" + courier.get("id"));
        bill.add("createdAt", courier.get("createdAt"));
        bill.addProperty("type", "courier");
        bill.add("clientId", user.get("clientId"));
        bill.add("deliveryId", courier.get("id"));
        bills.add(0, bill);
        return courier;
    }

    JsonArray deliveries(JsonObject user, Map<String, String> query) {
        List<String> statuses = FILTERS.get(query.getOrDefault("filter", "all"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject delivery : deliveries) {
            if (visible(user, delivery) && (statuses == null || statuses.contains(delivery.get("status").getAsString()))) {
                matching.add(delivery);
            }
        }
        return page(matching, query);
    }

    JsonArray bills(JsonObject user, Map<String, String> query) {
        String filter = query.getOrDefault("filter", "all");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject bill : bills) {
            if (bill.get("clientId").equals(user.get("clientId")) && (filter.equals("all") || filter.equals(bill.get("type").getAsString()))) {
                matching.add(bill);
            }
        }
        return page(matching, query);
    }

    /** approve: department head AT_DEPARTMENT_HEAD -> AT_PURCHASING_HEAD, purchasing head -> APPROVED; reject at either stage. */
    JsonArray act(JsonObject user, long id, String action) {
        JsonObject delivery = null;
        for (JsonObject candidate : deliveries) {
            if (candidate.get("id").getAsLong() == id && visible(user, candidate)) delivery = candidate;
        }
        if (delivery == null) throw new StubServer.ApiError(404, "NOT_FOUND", "No such delivery");
        String status = delivery.get("status").getAsString();
        boolean departmentStage = role(user).equals("DEPARTMENT_HEAD") && status.equals(AT_DEPARTMENT_HEAD);
        boolean purchasingStage = isPurchasingHead(user) && status.equals(AT_PURCHASING_HEAD);
        if (!(departmentStage || purchasingStage) || !("approve".equals(action) || "reject".equals(action))) {
            throw StubServer.bad("ACTION_NOT_ALLOWED", "You cannot " + action + " this delivery");
        }
        String now = StubServer.now();
        delivery.addProperty(departmentStage ? "departmentHeadActedAt" : "purchasingHeadActedAt", now);
        delivery.addProperty("updatedAt", now);
        if (action.equals("approve")) {
            delivery.addProperty("status", departmentStage ? AT_PURCHASING_HEAD : "APPROVED");
        } else {
            delivery.addProperty("status", "REJECTED");
            delivery.add("rejectedBy", server.userJson(user, ""));
            delivery.addProperty("rejectedById", user.get("id").getAsString());
            JsonObject account = server.account(delivery.get("clientId").getAsLong());
            account.addProperty("blocked", round(number(account, "blocked") - number(delivery, "estimatedCost")));
            for (JsonObject bill : bills) {
                if (bill.get("deliveryId").getAsLong() == id) bill.addProperty("status", "CANCELLED");
            }
        }
        JsonArray answer = new JsonArray();
        answer.add(delivery);
        return answer;
    }

    private static String role(JsonObject user) {
        return user.get("role").getAsString();
    }

    private static boolean isPurchasingHead(JsonObject user) {
        return role(user).equals("PURCHASING_HEAD") || role(user).equals("CLIENT_ADMIN_AND_PURCHASING_HEAD");
    }

    /** Own bookings; a department head also sees the department's, a purchasing head the client's. */
    private static boolean visible(JsonObject user, JsonObject delivery) {
        return delivery.get("userId").equals(user.get("id"))
                || role(user).equals("DEPARTMENT_HEAD") && delivery.get("departmentId").equals(user.get("departmentId"))
                || isPurchasingHead(user) && delivery.get("clientId").equals(user.get("clientId"));
    }

    private static String statusFor(JsonObject user) {
        switch (role(user)) {
            case "DEPARTMENT_USER": return AT_DEPARTMENT_HEAD;
            case "DEPARTMENT_HEAD": return AT_PURCHASING_HEAD;
            default: return "APPROVED";
        }
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int size = Integer.parseInt(query.getOrDefault("size", "10"));
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(items.size(), page * size); i++) answer.add(items.get(i));
        return answer;
    }

    /** A booking (a Courier as the app parses it) from the body that ConfirmCostFragment builds. */
    private JsonObject courier(long id, JsonObject user, JsonObject body) {
        boolean urgent = body.has("urgent") && body.get("urgent").getAsBoolean();
        JsonArray items = body.has("items") ? body.getAsJsonArray("items") : new JsonArray();
        String now = StubServer.now();
        double total = 0;
        double totalTime = 0;
        int maxDistance = 0;
        int maxDuration = 0;
        JsonObject longest = null;
        JsonArray deliveryItems = new JsonArray();
        Map<Long, Long> counts = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            int distance = (int) number(item, "distance");
            int duration = (int) number(item, "duration");
            long optionId = (long) number(item, "courierOptionId");
            JsonObject option = server.courierOption(optionId);
            JsonArray stops = item.has("stops") ? item.getAsJsonArray("stops") : new JsonArray();
            double cost = itemCost(urgent, optionId, distance, duration, stops.size());
            total += cost;
            totalTime += duration;
            if (distance > maxDistance) {
                maxDistance = distance;
                maxDuration = duration;
                longest = courierItem(i + 1, body, item, option, cost);
            }
            deliveryItems.add(deliveryItem(id * 1000 + i + 1, id, item, option, cost, stops, now));
            counts.put(optionId, counts.containsKey(optionId) ? counts.get(optionId) + 1 : 1);
        }
        double discount = total * (items.size() >= 11 ? 0.1 : items.size() >= 6 ? 0.075 : items.size() >= 2 ? 0.05 : 0);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("userId", user.get("id"));
        out.addProperty("urgent", urgent);
        for (String key : new String[]{"originName", "originVicinity", "originFormattedAddress", "addressDetails", "originLatitude", "originLongitude"}) {
            out.addProperty(key, text(body, key));
        }
        out.add("scheduleDate", body.get("scheduleDate"));
        out.add("scheduleTime", body.get("scheduleTime"));
        out.addProperty("estimatedCost", round(total - discount));
        out.addProperty("estimatedMaxDistance", maxDistance);
        out.addProperty("estimatedMaxDuration", maxDuration);
        out.addProperty("totalDiscount", round(discount));
        out.addProperty("totalTime", totalTime);
        for (String key : new String[]{"riderId", "pickupTime", "pickupLatitude", "pickupLongitude", "tempOriginLatitude",
                "tempOriginLongitude", "departmentHeadActedAt", "purchasingHeadActedAt", "rejectedById", "cancelledById",
                "deletedAt", "actualDeliveryCost", "rejectedBy", "cancelledBy", "rider"}) {
            out.add(key, JsonNull.INSTANCE);
        }
        out.addProperty("status", statusFor(user));
        for (String key : new String[]{"totalDistance", "timeTaken", "stopTime", "days"}) out.addProperty(key, 0);
        out.addProperty("createdAt", now);
        out.addProperty("updatedAt", now);
        out.add("itemWithLongestDistance", longest == null ? JsonNull.INSTANCE : longest);
        out.add("items", deliveryItems);
        out.addProperty("isExpanded", false);
        JsonArray stats = new JsonArray();
        for (Map.Entry<Long, Long> count : counts.entrySet()) {
            JsonObject stat = new JsonObject();
            stat.add("courierOption", server.courierOption(count.getKey()));
            stat.addProperty("count", count.getValue());
            stats.add(stat);
        }
        out.add("stats", stats);
        out.add("clientId", user.get("clientId"));
        out.add("departmentId", user.get("departmentId"));
        return out;
    }

    /** ConfirmCostFragment's rules: distance in km, duration in minutes. */
    private double itemCost(boolean urgent, long optionId, int distance, int duration, int stops) {
        JsonObject c = server.costVariables();
        if (distance > 30) {
            return distance * number(c, "COST_PER_5_KM") * (1 + number(c, "VAT"));
        }
        String rate = optionId == 3 ? "ERRAND" : urgent ? "URGENT" : "NON_URGENT";
        // The 5 km blocks beyond the first 10 km.
        double blocks = Math.max(0, (Math.ceil(distance / 5.0) * 5 - 10) / 5);
        double cost = number(c, rate + "_BASE_COST") + duration * number(c, rate + "_COST_PER_MIN")
                + distance * number(c, rate + "_COST_PER_KM") + blocks * number(c, "COST_PER_5_KM")
                + stops * number(c, "STOPS_COST");
        cost *= number(c, urgent ? "URGENT_PROFIT" : "NON_URGENT_PROFIT");
        cost += cost * number(c, "VAT");
        return Math.max(cost, number(c, urgent ? "URGENT_MIN_COST" : "NON_URGENT_MIN_COST"));
    }

    private static JsonObject deliveryItem(long id, long deliveryId, JsonObject item, JsonObject option, double cost, JsonArray stops, String now) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("deliveryId", deliveryId);
        for (String key : new String[]{"destinationName", "destinationVicinity", "destinationFormattedAddress",
                "destinationLatitude", "destinationLongitude", "recipientName", "recipientContact", "note"}) {
            out.addProperty(key, text(item, key));
        }
        out.addProperty("quantity", (int) number(item, "quantity"));
        out.addProperty("estimatedDistance", number(item, "distance"));
        out.addProperty("estimatedDuration", number(item, "duration"));
        out.addProperty("status", "PENDING_PICKUP");
        out.addProperty("estimatedDeliveryCost", Math.round(cost));
        for (String key : new String[]{"deliveryCost", "totalDistance", "timeTaken", "stopTime"}) out.addProperty(key, 0);
        for (String key : new String[]{"estimatedArrivalTime", "tempOriginLatitude", "tempOriginLongitude", "receivedTime",
                "receivedLatitude", "receivedLongitude", "deletedAt"}) {
            out.addProperty(key, "");
        }
        out.addProperty("createdAt", now);
        out.addProperty("updatedAt", now);
        out.add("courierOption", option);
        JsonArray stopsOut = new JsonArray();
        for (int j = 0; j < stops.size(); j++) {
            JsonObject stop = stops.get(j).getAsJsonObject();
            JsonObject s = new JsonObject();
            s.addProperty("id", id * 100 + j + 1);
            s.addProperty("type", "SET");
            s.addProperty("stopName", text(stop, "stop_name"));
            s.add("description", JsonNull.INSTANCE);
            s.addProperty("stopVicinity", text(stop, "stop_vicinity"));
            s.addProperty("stopFormattedAddress", text(stop, "stop_formatted_address"));
            s.addProperty("stopLatitude", number(stop, "stop_latitude"));
            s.addProperty("stopLongitude", number(stop, "stop_longitude"));
            s.addProperty("stopped", false);
            stopsOut.add(s);
        }
        out.add("stops", stopsOut);
        return out;
    }

    /** The item with the longest distance, as the app's CourierItem reads it (its places are not sent back). */
    private static JsonObject courierItem(long id, JsonObject body, JsonObject item, JsonObject option, double cost) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("itemType", option.get("name"));
        out.addProperty("recipient", text(item, "recipientName"));
        out.addProperty("recipientContact", text(item, "recipientContact"));
        out.addProperty("numberOfItems", (int) number(item, "quantity"));
        out.addProperty("note", text(item, "note"));
        out.addProperty("origin", text(body, "originName"));
        out.add("destinations", new JsonArray());
        out.addProperty("fragileOrPerishable", text(item, "fragileOrPerishable"));
        out.add("typeId", option.get("id"));
        out.addProperty("distance", (int) number(item, "distance"));
        out.addProperty("duration", (int) number(item, "duration"));
        out.addProperty("itemTotalDeliveryCost", cost);
        out.addProperty("destinationVicinity", text(item, "destinationVicinity"));
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}

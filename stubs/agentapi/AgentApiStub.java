/*
 * Stand-in for the agent API, the bus-ticket server the app talks to, which can't be had here.
 * A small working replacement on the JDK's HttpServer: every answer is computed from
 * stubs/agentapi.json and from what was carted and sold since it started. Tests and the launcher
 * start it on a free loopback port and point the app at it with the system property agentapi.url.
 */
package agentapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentApiStub {
    private static AgentApiStub shared;

    private final HttpServer server;
    private JsonObject data;
    /** Held seats: "sku|date|seatid" to the user name of the agent holding it. */
    private final Map<String, String> carts = new HashMap<>();
    private int nextTicket;

    /** The one stub of this class loader, started on first use; its data fresh from the file. */
    public static synchronized AgentApiStub shared() throws IOException {
        if (shared == null) {
            shared = new AgentApiStub();
        }
        shared.reset();
        return shared;
    }

    private AgentApiStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("agentapi.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public synchronized void reset() throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/agentapi.json")), StandardCharsets.UTF_8), JsonObject.class);
        carts.clear();
        nextTicket = 5001;
    }

    public synchronized String balance(String userName) {
        return agentByName(userName).get("balance").getAsString();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject body = new JsonObject();
        try {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            JsonObject agent = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
            body.addProperty("responseCode", "200");
            body.add("content", answer(path, q, agent));
        } catch (Refusal refusal) {
            status = 400;
            body.addProperty("responseCode", "400");
            body.addProperty("content", refusal.getMessage());
            body.addProperty("error", refusal.getMessage());
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, Map<String, String> q, JsonObject agent) {
        switch (path) {
            case "login": return login(agent);
            case "buslist": return busList(q.get("jrdate"), q.get("fromid"), q.get("toid"));
            case "seatview": return seatView(bus(q), q.get("jrdate"));
            case "cart": return cart(bus(q), q, agent);
            case "confirm": return confirm(bus(q), q, agent);
            case "transactiondetails": return transactions(q, agent);
            default: throw new Refusal("Unknown request.");
        }
    }

    private JsonObject authenticate(String header) {
        if (header != null && header.startsWith("Basic ")) {
            String[] cred = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            JsonObject agent = agentByName(cred[0]);
            if (agent != null && cred.length == 2 && agent.get("password").getAsString().equals(cred[1])) {
                return agent;
            }
        }
        throw new Refusal("Invalid user name or password.");
    }

    private JsonObject login(JsonObject agent) {
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"user_name", "balance", "authToken"}) {
            profile.add(key, agent.get(key));
        }
        JsonArray from = new JsonArray();
        for (JsonElement id : agent.getAsJsonArray("places")) {
            from.add(place(id.getAsString()));
        }
        profile.add("from", from);
        return profile;
    }

    private JsonArray busList(String date, String fromId, String toId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("buses")) {
            JsonObject bus = e.getAsJsonObject();
            if (serves(bus, date, fromId, toId)) {
                JsonObject out = new JsonObject();
                for (String key : new String[]{"coachconfig_id", "coachSeatplanId", "coachconfig_sku", "coach_no", "coach_type",
                        "seatplan_sku", "company_name", "company_sku", "route_name", "start_counter", "end_counter",
                        "arrival_time", "departure_time"}) {
                    out.add(key, bus.get(key));
                }
                int available = 0;
                for (JsonElement seat : seats(bus, date)) {
                    if (!seat.isJsonNull() && seat.getAsJsonObject().get("status").getAsString().equals("Available")) {
                        available++;
                    }
                }
                out.addProperty("avalableSeats", available);
                JsonArray types = new JsonArray();
                types.add(bus.get("seat_type"));
                out.add("seat_types_id", types);
                JsonObject fare = new JsonObject();
                fare.add("price", bus.get("fare"));
                JsonArray fares = new JsonArray();
                fares.add(fare);
                out.add("fares", fares);
                list.add(out);
            }
        }
        return list;
    }

    private JsonObject seatView(JsonObject bus, String date) {
        JsonObject view = new JsonObject();
        view.addProperty("bording_points", bus.getAsJsonObject("bording_points").toString());
        view.addProperty("dropping_points", bus.getAsJsonObject("dropping_points").toString());
        JsonArray rows = bus.getAsJsonArray("rows");
        view.addProperty("column_no", rows.get(0).getAsString().split(" ").length);
        view.addProperty("row_no", rows.size());
        view.add("colourCodeDetails", data.get("colourCodeDetails"));
        view.add("seatstructure_details", seats(bus, date));
        return view;
    }

    private JsonObject cart(JsonObject bus, Map<String, String> q, JsonObject agent) {
        JsonObject seat = seat(bus, q.get("jrdate"), q.get("seatid"));
        String key = bus.get("coachconfig_sku").getAsString() + "|" + q.get("jrdate") + "|" + q.get("seatid");
        String user = agent.get("user_name").getAsString();
        if ("available".equals(q.get("flag"))) {
            if (!seat.get("status").getAsString().equals("Available")) {
                throw new Refusal("Seat " + seat.get("seat_no").getAsString() + " is not available.");
            }
            carts.put(key, user);
        } else if ("remove".equals(q.get("flag")) && user.equals(carts.get(key))) {
            carts.remove(key);
        } else {
            throw new Refusal("Seat " + seat.get("seat_no").getAsString() + " is not in your cart.");
        }
        JsonObject content = new JsonObject();
        content.add("servicecharge", bus.get("servicecharge"));
        return content;
    }

    private JsonObject confirm(JsonObject bus, Map<String, String> q, JsonObject agent) {
        String sku = bus.get("coachconfig_sku").getAsString();
        String date = q.get("jrdate");
        String user = agent.get("user_name").getAsString();
        if (empty(q.get("name")) || empty(q.get("mobile"))) {
            throw new Refusal("Name and mobile are required.");
        }
        List<String> keys = new ArrayList<>();
        List<String> seatNumbers = new ArrayList<>();
        BigDecimal fare = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (String seatId : q.getOrDefault("seatids", "").split(",")) {
            JsonObject seat = seat(bus, date, seatId);
            String key = sku + "|" + date + "|" + seatId;
            if (!user.equals(carts.get(key))) {
                throw new Refusal("Seat " + seat.get("seat_no").getAsString() + " is not in your cart.");
            }
            keys.add(key);
            seatNumbers.add(seat.get("seat_no").getAsString());
            fare = fare.add(new BigDecimal(seat.get("fare").getAsString()));
            total = total.add(new BigDecimal(seat.get("fare").getAsString())).add(new BigDecimal(bus.get("servicecharge").getAsString()));
        }
        BigDecimal balance = new BigDecimal(agent.get("balance").getAsString());
        if (balance.compareTo(total) < 0) {
            throw new Refusal("Insufficient balance.");
        }
        agent.addProperty("balance", number(balance.subtract(total)));
        carts.keySet().removeAll(keys);

        JsonObject t = new JsonObject();
        t.addProperty("ticket_no", "T" + nextTicket++);
        t.addProperty("coachconfig_sku", sku);
        t.add("from_dist_name", place(q.get("fromid")).get("fromName"));
        t.add("to_dist_name", place(q.get("toid")).get("fromName"));
        t.add("company_id", bus.get("company_sku"));
        t.add("company_name", bus.get("company_name"));
        t.add("route_title", bus.get("route_name"));
        t.add("coach_no", bus.get("coach_no"));
        t.add("schedule_title", bus.get("departure_time"));
        t.addProperty("journey_date", date);
        t.addProperty("purchase_date", LocalDate.now().toString());
        t.addProperty("seat_number_title", String.join(", ", seatNumbers));
        t.addProperty("seat_id", q.get("seatids"));
        t.addProperty("totalseats", String.valueOf(keys.size()));
        t.addProperty("original_fare", number(fare));
        t.addProperty("fare", number(total));
        t.addProperty("fare_discount", "0");
        t.addProperty("buyer_name", q.get("name"));
        t.addProperty("buyer_mobile", q.get("mobile"));
        t.addProperty("buyeremail", q.getOrDefault("email", ""));
        t.add("bording_point_title", point(bus, "bording_points", q.get("boarding")).get("counter_name"));
        t.addProperty("is_cancelled", "no");
        t.addProperty("is_complementary", "no");
        t.addProperty("is_migrated", "no");
        t.addProperty("is_reissued", "no");
        t.addProperty("ordered_by", user);
        t.addProperty("ordered_by_title", "Agent");
        data.getAsJsonArray("transactions").add(t);
        return t;
    }

    private JsonArray transactions(Map<String, String> q, JsonObject agent) {
        if (!agent.get("authToken").getAsString().equals(q.get("authToken"))) {
            throw new Refusal("Invalid token.");
        }
        String from = q.get("date_from");
        String to = q.get("date_to");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            String purchased = t.get("purchase_date").getAsString();
            if (t.get("ordered_by").getAsString().equals(agent.get("user_name").getAsString())
                    && (empty(from) || purchased.compareTo(from) >= 0) && (empty(to) || purchased.compareTo(to) <= 0)) {
                list.add(t);
            }
        }
        return list;
    }

    /** The seat map of a bus on a date: one cell a seat, JSON null for an aisle. */
    private JsonArray seats(JsonObject bus, String date) {
        String sku = bus.get("coachconfig_sku").getAsString();
        List<String> sold = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (sku.equals(str(t, "coachconfig_sku")) && date.equals(str(t, "journey_date")) && "no".equals(str(t, "is_cancelled"))) {
                for (String id : t.get("seat_id").getAsString().split(",")) {
                    sold.add(id.trim());
                }
            }
        }
        JsonObject colours = data.getAsJsonObject("colourCodeDetails");
        JsonArray cells = new JsonArray();
        JsonArray rows = bus.getAsJsonArray("rows");
        int seatId = 0;
        for (int r = 0; r < rows.size(); r++) {
            String[] row = rows.get(r).getAsString().split(" ");
            for (int c = 0; c < row.length; c++) {
                if (row[c].equals("_")) {
                    cells.add(JsonNull.INSTANCE);
                    continue;
                }
                String id = String.valueOf(++seatId);
                String status = bus.getAsJsonArray("blocked").contains(new JsonPrimitive(row[c])) ? "Blocked"
                        : sold.contains(id) ? "Sold" : carts.containsKey(sku + "|" + date + "|" + id) ? "Booked" : "Available";
                JsonElement colour = colours.get(status);
                JsonObject seat = new JsonObject();
                seat.addProperty("seatid", seatId);
                seat.addProperty("x_axis", String.valueOf(r + 1));
                seat.addProperty("y_axis", String.valueOf(c + 1));
                seat.addProperty("seat_no", row[c]);
                seat.add("seat_type_id", bus.get("seat_type"));
                seat.addProperty("seat_structure_id", "1");
                seat.addProperty("status", status);
                seat.add("colourcode", colour.isJsonObject() ? colour.getAsJsonObject().get("colour") : colour);
                seat.add("fare", bus.get("fare"));
                cells.add(seat);
            }
        }
        return cells;
    }

    private JsonObject seat(JsonObject bus, String date, String seatId) {
        for (JsonElement cell : seats(bus, date)) {
            if (!cell.isJsonNull() && cell.getAsJsonObject().get("seatid").getAsString().equals(seatId)) {
                return cell.getAsJsonObject();
            }
        }
        throw new Refusal("Seat not found.");
    }

    private JsonObject bus(Map<String, String> q) {
        for (JsonElement e : data.getAsJsonArray("buses")) {
            JsonObject bus = e.getAsJsonObject();
            if (bus.get("coachconfig_sku").getAsString().equals(q.get("ccsku")) && serves(bus, q.get("jrdate"), q.get("fromid"), q.get("toid"))) {
                return bus;
            }
        }
        throw new Refusal("Bus not found.");
    }

    /** A bus runs from its fromId to its toId on every every_days-th day since 1970-01-01. */
    private static boolean serves(JsonObject bus, String date, String fromId, String toId) {
        try {
            return bus.get("fromId").getAsString().equals(fromId) && bus.get("toId").getAsString().equals(toId)
                    && LocalDate.parse(date).toEpochDay() % bus.get("every_days").getAsInt() == 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private JsonObject point(JsonObject bus, String kind, String id) {
        JsonObject point = bus.getAsJsonObject(kind).getAsJsonObject(String.valueOf(id));
        if (point == null) {
            throw new Refusal("Point not found.");
        }
        return point;
    }

    private JsonObject place(String id) {
        for (JsonElement e : data.getAsJsonArray("places")) {
            if (e.getAsJsonObject().get("fromId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal("Place not found.");
    }

    private JsonObject agentByName(String name) {
        for (JsonElement e : data.getAsJsonArray("agents")) {
            if (e.getAsJsonObject().get("user_name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String number(BigDecimal n) {
        return n.stripTrailingZeros().toPlainString();
    }

    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }
}

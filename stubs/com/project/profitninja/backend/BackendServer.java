// Replaces the app's REST backend (api/API.java): one small HTTP server on 127.0.0.1. Each call is
// a POST to /<name> with a JSON body, answered in model/ResponseModel's JSON shape. It works on the
// same in-memory Firestore data as the app, holding the store's lock for the whole call.
package com.project.profitninja.backend;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

public final class BackendServer {
    private static String url;

    private BackendServer() {
    }

    /** Starts the server on this port (0 = a free one) unless one runs already; its base URL, "http://127.0.0.1:PORT/". */
    public static synchronized String start(int port) {
        if (url == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                server.createContext("/", BackendServer::handle);
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return url;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            String name = exchange.getRequestURI().getPath().substring(1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = "POST".equals(exchange.getRequestMethod()) ? call(name, body) : null;
            if (reply == null) {
                status = 404;
                reply = error("No such call: " + exchange.getRequestMethod() + " /" + name);
            }
        } catch (RuntimeException e) {
            // Not JSON, not an object, or a field missing or of the wrong kind.
            status = 400;
            reply = error("Bad request: " + e);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final Map<String, BiFunction<FirebaseFirestore, JsonObject, JsonObject>> CALLS = Map.of(
            "splash", BackendServer::splash,
            "updateProfile", BackendServer::updateProfile,
            "submitDeposit", BackendServer::submitDeposit,
            "getPaymentHistory", BackendServer::paymentHistory,
            "redeemCode", BackendServer::redeemCode,
            "submitWithdrawal", BackendServer::submitWithdrawal,
            "subscribe", BackendServer::subscribe);

    /** The answer, or null for an unknown call. */
    private static JsonObject call(String name, String body) {
        BiFunction<FirebaseFirestore, JsonObject, JsonObject> handler = CALLS.get(name);
        if (handler == null) {
            return null;
        }
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        JsonObject b = JsonParser.parseString(body).getAsJsonObject();
        synchronized (db) {
            return handler.apply(db, b);
        }
    }

    private static JsonObject splash(FirebaseFirestore db, JsonObject b) {
        DocumentSnapshot user = user(db, str(b, "id")).read();
        if (!user.exists()) {
            return reply(false, "User not found");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", user.getId());
        for (String field : new String[] {"username", "email", "trader_id", "refer_code"}) {
            data.addProperty(field, text(user, field));
        }
        data.addProperty("wallet", number(user, "wallet"));
        data.addProperty("refers", (int) number(user, "refers"));
        data.addProperty("redeemed", hasRedeemed(user) ? 1 : 0);
        JsonObject reply = reply(true, "User found");
        reply.add("UserData", data);
        return reply;
    }

    private static JsonObject updateProfile(FirebaseFirestore db, JsonObject b) {
        Map<String, Object> fields = new HashMap<>();
        for (String field : new String[] {"username", "trader_id"}) {
            if (str(b, field) != null) {
                fields.put(field, str(b, field));
            }
        }
        return user(db, str(b, "id")).merge(fields) ? reply(true, "Profile updated") : reply(false, "User not found");
    }

    /** A "success" deposit also credits the user's wallet by 1.00. */
    private static JsonObject submitDeposit(FirebaseFirestore db, JsonObject b) {
        Map<String, Object> payment = payment(b, "uid", "screenshot", "status", "type", "binance_id", "payment_type");
        db.collection("Payments").document(String.valueOf(payment.get("timestamp"))).write(payment);
        DocumentReference ref = user(db, str(b, "uid"));
        DocumentSnapshot user = ref.read();
        if ("success".equals(payment.get("status")) && user.exists()) {
            ref.merge(Map.of("wallet", cents(number(user, "wallet") + 1.00)));
        }
        return reply(true, "Deposit submitted");
    }

    /** The user's payments of one type, newest first. */
    private static JsonObject paymentHistory(FirebaseFirestore db, JsonObject b) {
        QuerySnapshot payments = db.collection("Payments").whereEqualTo("uid", str(b, "uid"))
                .whereEqualTo("type", str(b, "type")).orderBy("timestamp", Query.Direction.DESCENDING).read();
        JsonArray history = new JsonArray();
        for (DocumentSnapshot p : payments) {
            JsonObject item = new JsonObject();
            item.addProperty("uid", text(p, "uid"));
            item.addProperty("screenshot", text(p, "screenshot"));
            item.addProperty("status", text(p, "status"));
            item.addProperty("timestamp", p.getLong("timestamp"));
            item.addProperty("amount", number(p, "amount"));
            history.add(item);
        }
        JsonObject reply = reply(true, "Payment history");
        reply.add("History", history);
        return reply;
    }

    /** The code's owner gets 0.80 and one more refer; the user is marked as having redeemed. */
    private static JsonObject redeemCode(FirebaseFirestore db, JsonObject b) {
        DocumentReference userRef = user(db, str(b, "user_id"));
        DocumentSnapshot user = userRef.read();
        if (!user.exists()) {
            return reply(false, "User not found");
        }
        if (hasRedeemed(user)) {
            return reply(false, "You already redeemed a code.");
        }
        QuerySnapshot owners = db.collection("Users").whereEqualTo("refer_code", str(b, "refer_code")).limit(1).read();
        if (owners.isEmpty()) {
            return reply(false, "Invalid refer code!");
        }
        DocumentSnapshot owner = owners.getDocuments().get(0);
        if (owner.getId().equals(user.getId())) {
            return reply(false, "You can't use your own code!");
        }
        owner.getReference().merge(Map.of("wallet", cents(number(owner, "wallet") + 0.80),
                "refers", (long) number(owner, "refers") + 1));
        userRef.merge(Map.of("redeemed", true));
        return reply(true, "Refer code redeemed successfully!");
    }

    /** Stores a pending withdrawal and lowers the wallet; the message is the new balance. */
    private static JsonObject submitWithdrawal(FirebaseFirestore db, JsonObject b) {
        DocumentReference ref = user(db, str(b, "uid"));
        DocumentSnapshot user = ref.read();
        if (!user.exists()) {
            return reply(false, "User not found");
        }
        Map<String, Object> payment = payment(b, "uid", "binance_id", "screenshot");
        double amount = (Double) payment.get("amount");
        double wallet = number(user, "wallet");
        if (!(amount > 0)) {
            return reply(false, "Invalid amount");
        }
        if (amount > wallet) {
            return reply(false, "Insufficient balance");
        }
        payment.put("type", "withdraw");
        payment.put("status", "pending");
        db.collection("Payments").document(String.valueOf(payment.get("timestamp"))).write(payment);
        double left = cents(wallet - amount);
        ref.merge(Map.of("wallet", left));
        return reply(true, String.valueOf(left));
    }

    /** Costs 1.00 from the wallet. */
    private static JsonObject subscribe(FirebaseFirestore db, JsonObject b) {
        DocumentReference ref = user(db, str(b, "uid"));
        DocumentSnapshot user = ref.read();
        if (!user.exists()) {
            return reply(false, "User not found");
        }
        double wallet = number(user, "wallet");
        if (wallet < 1) {
            return reply(false, "Insufficient balance!");
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("subscriptionStatus", str(b, "subscriptionStatus"));
        fields.put("subscriptionStartTime", b.get("subscriptionStartTime").getAsLong());
        fields.put("wallet", cents(wallet - 1));
        ref.merge(fields);
        return reply(true, "Subscribed");
    }

    // ---- helpers ----

    private static DocumentReference user(FirebaseFirestore db, String id) {
        if (id == null) {
            throw new IllegalArgumentException("user id missing");
        }
        return db.collection("Users").document(id);
    }

    /** Whether the user has redeemed a code; "redeemed" may be stored as true or as 1. */
    private static boolean hasRedeemed(DocumentSnapshot user) {
        Object redeemed = user.get("redeemed");
        return Boolean.TRUE.equals(redeemed) || redeemed instanceof Number n && n.intValue() == 1;
    }

    /** The named text fields of the body plus amount (Double) and timestamp (Long). */
    private static Map<String, Object> payment(JsonObject b, String... fields) {
        Map<String, Object> payment = new LinkedHashMap<>();
        for (String field : fields) {
            payment.put(field, str(b, field));
        }
        payment.put("amount", b.get("amount").getAsDouble());
        payment.put("timestamp", b.get("timestamp").getAsLong());
        return payment;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String text(DocumentSnapshot d, String field) {
        Object v = d.get(field);
        return v == null ? null : String.valueOf(v);
    }

    /** A stored number, 0 when absent. */
    private static double number(DocumentSnapshot d, String field) {
        Double v = d.getDouble(field);
        return v == null ? 0 : v;
    }

    private static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static JsonObject reply(boolean ok, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ResponseCode", 200);
        reply.addProperty("ResponseMsg", message);
        reply.addProperty("Result", String.valueOf(ok));
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}

package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Test setup for the order screens: an agent's orders made on the server as the app's calls make
 * them (a customer with a car, a quote, a signed agent, transfer out) and moved on by its rules.
 */
public final class Orders {

    private Orders() {
    }

    /** Places an order for a new customer's car, quoted at this purchase price; returns its id. */
    public static int place(Agent agent, String plate, int purchasePrice, boolean withPhotos) {
        JsonObject customer = agent.addCustomer(Json.obj("name", "Owner " + plate, "license_no", plate,
                "new_mobile", "13800000000", "credentislas_num", "320102199001011234", "model_name", "Sedan 1.6",
                "car_vin", "VIN" + plate, "engine_no", "E" + plate, "register_date", "2020-05-01"), "app");
        JsonObject car = customer.getAsJsonArray("cars").get(0).getAsJsonObject();
        int quoteId = agent.quote(car, customer, Json.obj("company_id", 3, "city_id", 320100,
                "purchase_price", purchasePrice, "che_sun", 1)).get("quote_id").getAsInt();
        agent.sign();
        String photo = withPhotos ? "photo.jpg" : "";
        agent.transferOut(quoteId, Json.obj("receiver_name", "Ann", "receiver_phone", "13700000000",
                "receiver_street", "1 Main St", "id_front", photo, "id_back", photo,
                "license_original", photo, "license_copy", photo));
        return agent.orders.get(0).get("order_id").getAsInt();
    }

    /** A reminder's step (audit, issue, delivery), as the app's remind calls make it. */
    public static void remind(Agent agent, int orderId, String step) {
        agent.remind(orderId, step);
    }

    /** Pays an unpaid order by a WeChat payment the provider confirmed. */
    public static void pay(Agent agent, int orderId) {
        agent.confirmPayment(agent.startPayment("order", orderId, 0, "weixin"));
    }

    /** Takes a placed order through audit, payment, issue and delivery to its confirmed receipt, as the order screens do. */
    public static void finish(Agent agent, int orderId) {
        agent.remind(orderId, "audit");
        pay(agent, orderId);
        agent.remind(orderId, "issue");
        agent.remind(orderId, "delivery");
        agent.confirmReceiving(orderId);
    }

    /** Lets an unpaid order's time to pay run out. */
    public static void expire(Agent agent, int orderId) {
        synchronized (agent) {
            agent.order(orderId).addProperty("unpaid_at", System.currentTimeMillis() - Agent.PAY_SECONDS * 1000L);
        }
    }

    public static List<String> listed(Agent agent, String status) {
        List<String> numbers = new ArrayList<>();
        for (JsonObject o : agent.orderList(status, 1, 100).items) {
            numbers.add(Json.str(o, "order_no"));
        }
        return numbers;
    }

    public static String status(Agent agent, int orderId) {
        return Json.str(agent.order(orderId), "order_status");
    }

    public static void setBalance(Agent agent, float balance) {
        synchronized (agent) {
            agent.balance = balance;
        }
    }

    public static float balance(Agent agent) {
        synchronized (agent) {
            return agent.balance;
        }
    }
}

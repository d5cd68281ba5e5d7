package stubserver;

import com.google.gson.JsonObject;

/**
 * Test setup and reads for the quote screens: a customer's car quoted as the app's call does, and
 * the records made, as JSON text (the tests' sandbox has Gson classes of its own).
 */
public final class Quotes {

    private Quotes() {
    }

    /** Quotes the car with this plate, a new customer's if none has it (own damage, third party 500,000); returns the quote. */
    public static String quote(Agent agent, String plate, int companyId) {
        JsonObject customer = agent.customerByPlate(plate) != null ? agent.customerByPlate(plate)
                : agent.addCustomer(Json.obj("name", "Owner " + plate, "license_no", plate, "insured_mobile", "13800000000"), "app");
        JsonObject car = customer.getAsJsonArray("cars").get(0).getAsJsonObject();
        int id = agent.quote(car, customer, Json.obj("company_id", companyId, "city_id", 320100, "purchase_price", 100000,
                "che_sun", 1, "san_zhe", 50)).get("quote_id").getAsInt();
        return agent.quoteById(id).toString();
    }

    /** Signs the agent as PATCH signing does. */
    public static void sign(Agent agent) {
        agent.sign();
    }

    public static String customer(Agent agent, int customerId) {
        return agent.view(agent.customer(customerId)).toString();
    }

    /** The agent's quotes, oldest first. */
    public static String all(Agent agent) {
        synchronized (agent) {
            return Json.arr(agent.quotes.values().toArray()).toString();
        }
    }

    /** The agent's orders, newest first. */
    public static String orders(Agent agent) {
        synchronized (agent) {
            return Json.arr(agent.orders.toArray()).toString();
        }
    }
}

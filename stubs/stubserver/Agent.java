/*
 * Part of the stand-in for the app's REST server (see AgentServer): the records of one agent
 * (profile, customers with their phones, cars, sale logs and quotes, orders, wallet, withdraw
 * accounts, messages) and the rules that change them.
 *
 * Rules it states:
 * - A customer's list follows its last sale log's end code: Connected -> connected-(un)quoted,
 *   Failed -> failed-(un)quoted, Not reached or Wrong number -> disconnect (failed-disconnect once it had failed);
 *   a booking date in the past makes it booking-expired. New customers are pending-connect.
 *   A customer's status is its list's index in STAGES: the app deletes only at 3 (disconnect) and 4 (failed-unquote).
 * - A quote prices each chosen cover from the car's purchase price (see Agent.price) and the
 *   company's commission and discount rates. An order from it costs the quote's net total, the
 *   amount the app shows and checks the balance against.
 * - An order moves: auditing -(remind audit: passes with all four credential photos, else failed)->
 *   unpaid -(pay)-> issuing -(remind issue)-> delivering -(remind delivery)-> receiving -(confirm)->
 *   finished, when the commission is paid into the wallet. Each step is logged. An order's detail
 *   has a policy (numbers and photos) once it is issued.
 * - A message stays unread until it is read alone (id 0: every message) or among a list of ids.
 * - WeChat and Alipay payments and recharges stay unpaid until the payment is confirmed
 *   (confirmPayment: what the payment provider's notice would do; only a test's own call makes it).
 * - Obtaining a customer from the pool: TODAY_MAX a day, past it 400 "Today's quota is used up"; and none while
 *   WAITING_MAX obtained customers still wait for their first call (pending-connect): 400 with error_code 4001,
 *   which the app answers by offering the first-call list.
 * - A search word matches the owner, a plate (the customer's or a car's) or a phone. An end-code filter
 *   matches that code and every code under it.
 * - Booking times are kept and answered as yyyy-MM-dd HH:mm:ss. customs/days-booking answers the bookings of
 *   the day it is given.
 * - Last year's plan (simple-plan) names each cover of the car's last plan as the plan screen does
 *   ("Third party: 500,000", ", excess waiver" when waived); without a plan it answers 404, with no title.
 * - A customer's second number (new_mobile) is its first phone other than the insured mobile, if any.
 * - A quote prices on the purchase price of the model chosen; the car keeps it for its requotes, which send none.
 * - An unpaid order is to be paid within PAY_SECONDS of passing the audit: remaining_time counts down, and past
 *   it the order shows 0 and a tip, can't be paid, and may be deleted.
 * - Wallet "income" lists the commissions paid in.
 * - Invitations: the join page that an invitation shares (html/join?inviter=ID) takes the invitee's phone and
 *   makes it that agent's invitee; each finished order of an invitee pays the inviter INVITE_BONUS, logged with
 *   page_type "invite", the order number and the invitee's phone. people and invite_num count the invitees,
 *   amount sums the bonuses.
 * - Performance: each period's rank is 1 + the agents with more sales in the same period, its rate the share of
 *   the other agents with less; the month's ranking change is the places gained since the month before.
 * - date answers the server's own date (yyyyMMdd). Uploaded avatars and WeChat QR codes set avatar_link and
 *   qrcode_link.
 * Stand-in without a real service behind it: a quote's compulsory premium (950) and vehicle tax (300) are
 * fixed, standing for the official rates (see quote).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Agent {

    private static int nextId = 1000;

    static synchronized int newId() {
        return ++nextId;
    }

    final AgentServer server;
    final int id = newId();
    final String phone;
    public String regId = "";
    final JsonObject profile;
    float balance;
    float commission;
    int teamId;
    final List<JsonObject> customers = new ArrayList<>();
    final Map<Integer, JsonObject> quotes = new LinkedHashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> walletLogs = new ArrayList<>();
    final List<JsonObject> accounts = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    /** Payments waiting for the provider's notice, by trade number. */
    final Map<String, JsonObject> pendingPayments = new HashMap<>();
    private final Map<Integer, Integer> obtainedFromPool = new HashMap<>();
    int obtainedToday;
    static final int TODAY_MAX = 10;
    static final int WAITING_MAX = 5;
    static final int PAY_SECONDS = 86400;
    static final float INVITE_BONUS = 50;

    Agent(AgentServer server, String phone) {
        this.server = server;
        this.phone = phone;
        this.profile = Json.obj("phone", phone, "name", "", "nick", "", "gender", "", "avatar", "", "avatar_link", "",
                "wechat_id", "", "wechat_qrcode", "", "qrcode_link", "", "city_id", 0, "city_name", "", "prov_id", 0,
                "prov_name", "", "decade", 0, "sign_status", "unsigned", "dorrevia_contact", "400-000-0000");
    }

    // ---- profile ----

    synchronized JsonObject user() {
        JsonObject u = profile.deepCopy();
        u.addProperty("balance", balance);
        u.addProperty("commission", commission);
        u.addProperty("gender_show", "male".equals(Json.str(profile, "gender")) ? "Male"
                : "female".equals(Json.str(profile, "gender")) ? "Female" : "");
        u.addProperty("nick_show", Json.str(profile, "nick"));
        int decade = Json.integer(profile, "decade");
        u.addProperty("decade_show", decade == 0 ? "" : decade + "s");
        u.add("genders", Json.arr(
                Json.obj("id", "male", "name", "Male", "is_checked", "male".equals(Json.str(profile, "gender"))),
                Json.obj("id", "female", "name", "Female", "is_checked", "female".equals(Json.str(profile, "gender")))));
        JsonArray decades = new JsonArray();
        for (int d : new int[]{70, 80, 90}) {
            decades.add(Json.obj("id", d, "name", d + "s", "is_checked", d == decade));
        }
        u.add("decades", decades);
        return u;
    }

    synchronized JsonObject modify(JsonObject body) {
        for (String key : new String[]{"name", "nick", "gender", "avatar", "wechat_id", "wechat_qrcode"}) {
            if (body.has(key) && !Json.str(body, key).isEmpty()) {
                profile.addProperty(key, Json.str(body, key));
            }
        }
        if (Json.integer(body, "decade") != 0) {
            profile.addProperty("decade", Json.integer(body, "decade"));
        }
        if (body.has("avatar") && !Json.str(body, "avatar").isEmpty()) {
            profile.addProperty("avatar_link", server.baseUrl() + "files/" + Json.str(body, "avatar"));
        }
        if (body.has("wechat_qrcode") && !Json.str(body, "wechat_qrcode").isEmpty()) {
            profile.addProperty("qrcode_link", server.baseUrl() + "files/" + Json.str(body, "wechat_qrcode"));
        }
        int cityId = Json.integer(body, "city_id");
        if (cityId != 0) {
            for (JsonElement p : server.data.regions) {
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("sons")) {
                    if (c.getAsJsonObject().get("id").getAsInt() == cityId) {
                        profile.addProperty("city_id", cityId);
                        profile.addProperty("city_name", c.getAsJsonObject().get("name").getAsString());
                        profile.add("prov_id", p.getAsJsonObject().get("id"));
                        profile.add("prov_name", p.getAsJsonObject().get("name"));
                    }
                }
            }
        }
        return user();
    }

    synchronized void sign() {
        profile.addProperty("sign_status", "success");
        for (JsonObject q : quotes.values()) {
            q.addProperty("sign_status", "success");
        }
    }

    boolean signed() {
        return "success".equals(Json.str(profile, "sign_status"));
    }

    // ---- customers ----

    private static final String[] STAGES = {"pending-connect", "connected-unquote", "connected-quoted", "disconnect",
            "failed-unquote", "failed-quoted", "failed-disconnect", "booking-expired"};

    synchronized JsonObject addCustomer(JsonObject fields, String source) {
        JsonObject c = new JsonObject();
        int customerId = newId();
        c.addProperty("id", customerId);
        c.addProperty("seller_id", id);
        c.addProperty("status", 0);
        c.addProperty("stage", "pending-connect");
        c.addProperty("source", source);
        c.addProperty("created_at", Data.now());
        c.add("phones", new JsonArray());
        c.add("cars", new JsonArray());
        c.add("logs", new JsonArray());
        c.add("end_name", new JsonArray());
        // text fields a customer has not been given yet are sent as "", as the app reads them
        for (String key : new String[]{"license_owner", "license_no", "new_mobile", "insured_mobile", "gender",
                "credentislas_num", "address", "model_name", "car_vin", "engine_no", "register_date",
                "business_expire_date", "company_name"}) {
            c.addProperty(key, "");
        }
        customers.add(c);
        editCustomer(c, fields);
        return c;
    }

    /** Copies the given customer and car fields; a plate adds or updates the customer's car. */
    synchronized JsonObject editCustomer(JsonObject c, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("phones") && !e.getKey().equals("cars")
                    && e.getValue().isJsonPrimitive()) {
                c.add(e.getKey(), e.getValue());
            }
        }
        if (fields.has("name")) {
            c.add("license_owner", fields.get("name"));
        }
        JsonArray phones = c.getAsJsonArray("phones");
        for (String key : new String[]{"new_mobile", "insured_mobile"}) {
            String p = Json.str(fields, key);
            if (!p.isEmpty() && !phones.contains(Json.of(p))) {
                phones.add(p);
            }
        }
        if (fields.has("phones") && fields.get("phones").isJsonArray()) {
            // The customer editor sends the whole list: it replaces the phones.
            phones = new JsonArray();
            for (JsonElement p : fields.getAsJsonArray("phones")) {
                if (!phones.contains(p)) {
                    phones.add(p);
                }
            }
            c.add("phones", phones);
            c.addProperty("new_mobile", "");
        }
        // the second number (new_mobile) is the first phone other than the insured mobile, if any
        JsonElement second = Json.of("");
        for (JsonElement p : phones) {
            second = second.getAsString().isEmpty() && !p.getAsString().equals(Json.str(c, "insured_mobile")) ? p : second;
        }
        c.add("new_mobile", second);
        if (fields.has("cars") && fields.get("cars").isJsonArray()) {
            // The customer editor sends the whole list too: id 0 adds a car, a known id updates it,
            // and a car left out is deleted.
            JsonArray cars = new JsonArray();
            for (JsonElement e : fields.getAsJsonArray("cars")) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject car = null;
                for (JsonElement old : c.getAsJsonArray("cars")) {
                    if (Json.integer(sent, "id") != 0 && old.getAsJsonObject().get("id").getAsInt() == Json.integer(sent, "id")) {
                        car = old.getAsJsonObject();
                    }
                }
                if (car == null) {
                    car = Json.obj("id", newId(), "custom_id", c.get("id"), "plan_id", 0, "is_insured", false);
                }
                for (String key : new String[]{"license_no", "license_owner", "model_name", "car_vin", "engine_no",
                        "register_date", "id_number"}) {
                    if (sent.has(key)) {
                        car.add(key, sent.get(key));
                    }
                }
                cars.add(car);
            }
            c.add("cars", cars);
        }
        String plate = Json.str(fields, "license_no");
        if (!plate.isEmpty()) {
            JsonObject car = carByPlate(c, plate);
            if (car == null) {
                car = Json.obj("id", newId(), "custom_id", c.get("id"), "plan_id", 0, "is_insured", false);
                c.getAsJsonArray("cars").add(car);
            }
            for (String key : new String[]{"license_no", "license_owner", "model_name", "car_vin", "engine_no",
                    "register_date", "business_expire_date", "force_expire_date", "purchase_price"}) {
                if (c.has(key)) {
                    car.add(key, c.get(key));
                }
            }
            car.add("id_number", c.get("credentislas_num"));
        }
        c.addProperty("updated_at", Data.now());
        c.addProperty("version", Json.integer(c, "version") + 1);
        return c;
    }

    private static JsonObject carByPlate(JsonObject c, String plate) {
        for (JsonElement car : c.getAsJsonArray("cars")) {
            if (plate.equals(Json.str(car.getAsJsonObject(), "license_no"))) {
                return car.getAsJsonObject();
            }
        }
        return null;
    }

    synchronized JsonObject customer(int customerId) {
        for (JsonObject c : customers) {
            if (c.get("id").getAsInt() == customerId) {
                return c;
            }
        }
        throw new AgentServer.ApiError(404, "No such customer");
    }

    synchronized JsonObject customerByPlate(String plate) {
        for (JsonObject c : customers) {
            if (carByPlate(c, plate) != null || plate.equals(Json.str(c, "license_no"))) {
                return c;
            }
        }
        return null;
    }

    /** The car with this id among all customers' cars, with the customer it belongs to. */
    synchronized JsonObject[] car(int carId) {
        for (JsonObject c : customers) {
            for (JsonElement car : c.getAsJsonArray("cars")) {
                if (car.getAsJsonObject().get("id").getAsInt() == carId) {
                    return new JsonObject[]{c, car.getAsJsonObject()};
                }
            }
        }
        throw new AgentServer.ApiError(404, "No such car");
    }

    synchronized void deleteCustomer(int customerId) {
        JsonObject c = customer(customerId);
        for (JsonObject order : orders) {
            if (Json.integer(order, "custom_id") == customerId && !"finished".equals(Json.str(order, "order_status"))) {
                throw new AgentServer.ApiError(422, "The customer has an open order");
            }
        }
        customers.remove(c);
    }

    synchronized void deleteCar(int carId) {
        JsonObject[] found = car(carId);
        JsonArray cars = found[0].getAsJsonArray("cars");
        cars.remove(found[1]);
    }

    /** The customer as CustomerTo (and NewCustomerTo: name, phones, cars). */
    JsonObject view(JsonObject c) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            if (!e.getKey().equals("logs")) {
                v.add(e.getKey(), e.getValue());
            }
        }
        v.add("name", c.get("license_owner") == null ? Json.of("") : c.get("license_owner"));
        v.addProperty("status", java.util.Arrays.asList(STAGES).indexOf(stageOf(c)));
        if (!v.has("book_at")) {
            v.addProperty("book_at", ""); // a string always, as the lists parse it
        }
        v.addProperty("pinyin", Json.str(c, "license_owner").toLowerCase());
        return v;
    }

    String stageOf(JsonObject c) {
        String stage = Json.str(c, "stage");
        String bookAt = Json.str(c, "book_at");
        if (!bookAt.isEmpty() && bookAt.compareTo(Data.now()) < 0 && !stage.startsWith("failed")) {
            return "booking-expired";
        }
        return stage;
    }

    /** A stage list with the client's filters, sorted and paged. */
    synchronized AgentServer.Page stageList(String stage, AgentServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        String word = call.q("word");
        for (JsonObject c : customers) {
            if (!stage.equals(stageOf(c))) {
                continue;
            }
            if (!matches(c, word)) {
                continue;
            }
            if (!call.q("end_code").isEmpty()
                    && !server.data.isUnder(Json.integer(c, "end_code"), AgentServer.parse(call.q("end_code"), 0))) {
                continue;
            }
            if (!call.q("company_id").isEmpty() && !call.q("company_id").equals(Json.str(c, "company_id"))) {
                continue;
            }
            if (!call.q("month").isEmpty() && !Json.str(c, "business_expire_date").startsWith(call.q("month"))) {
                continue;
            }
            if (!call.q("gender").isEmpty() && !call.q("gender").equals(Json.str(c, "gender"))) {
                continue;
            }
            if (!call.q("source").isEmpty() && !call.q("source").equals(Json.str(c, "source"))) {
                continue;
            }
            found.add(view(c));
        }
        sort(found, call.q("sortby"));
        return new AgentServer.Page(found, call.page(), call.perPage());
    }

    /** A search word matches the owner, a plate (the customer's or a car's) or a phone. */
    private static boolean matches(JsonObject c, String word) {
        boolean car = false;
        for (JsonElement e : c.getAsJsonArray("cars")) {
            car |= Json.str(e.getAsJsonObject(), "license_no").contains(word);
        }
        return word.isEmpty() || car || Json.str(c, "license_owner").contains(word) || Json.str(c, "license_no").contains(word)
                || c.getAsJsonArray("phones").toString().contains(word);
    }

    static void sort(List<JsonObject> list, String sortBy) {
        if ("expired".equals(sortBy)) {
            Collections.sort(list, Comparator.comparing(c -> Json.str(c, "business_expire_date")));
        } else if ("update".equals(sortBy)) {
            Collections.sort(list, Comparator.comparing((JsonObject c) -> Json.str(c, "updated_at")).reversed());
        } else {
            Collections.sort(list, Comparator.comparing(c -> Json.str(c, "license_owner").toLowerCase()));
        }
    }

    /** Customers whose date field falls between from and to (by day), with the stage lists' filters. */
    synchronized AgentServer.Page workbenchList(String field, String from, String to, AgentServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : customers) {
            String value = Json.str(c, field);
            if (value.length() >= 10 && value.substring(0, 10).compareTo(from) >= 0 && value.substring(0, 10).compareTo(to) <= 0
                    && (call.q("word").isEmpty() || Json.str(c, "license_owner").contains(call.q("word"))
                    || Json.str(c, "license_no").contains(call.q("word")))) {
                found.add(view(c));
            }
        }
        sort(found, call.q("sortby"));
        return new AgentServer.Page(found, call.page(), call.perPage());
    }

    synchronized List<JsonObject> allCustomers(String sortBy, String word) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : customers) {
            if (matches(c, word)) {
                found.add(view(c));
            }
        }
        sort(found, sortBy);
        return found;
    }

    synchronized JsonObject stats() {
        JsonObject s = new JsonObject();
        for (String stage : STAGES) {
            s.addProperty(stage.replace('-', '_'), 0);
        }
        String today = Data.today();
        int todayBooking = 0;
        int daysBooking = 0;
        int todayDialed = 0;
        int todayExpired = 0;
        for (JsonObject c : customers) {
            String key = stageOf(c).replace('-', '_');
            s.addProperty(key, s.get(key).getAsInt() + 1);
            String book = Json.str(c, "book_at");
            if (book.startsWith(today)) {
                todayBooking++;
            }
            if (!book.isEmpty() && book.compareTo(today) >= 0) {
                daysBooking++;
            }
            if (Json.str(c, "dialed_at").startsWith(today)) {
                todayDialed++;
            }
            if (Json.str(c, "business_expire_date").startsWith(today)) {
                todayExpired++;
            }
        }
        s.addProperty("today_booking", todayBooking);
        s.addProperty("days_booking", daysBooking);
        s.addProperty("booking_customs", daysBooking);
        s.addProperty("today_dialed", todayDialed);
        s.addProperty("today_expired", todayExpired);
        s.addProperty("today_got", obtainedToday);
        s.addProperty("today_max", TODAY_MAX);
        s.addProperty("diff_booking", "0");
        s.addProperty("diff_dialed", "0");
        return s;
    }

    /**
     * Takes the next car owner of the pool for a city (and a company, when given); TODAY_MAX a day, and
     * none while WAITING_MAX obtained customers wait for their first call (error_code 4001).
     */
    synchronized JsonObject obtain(int cityId, int companyId) {
        if (obtainedToday >= TODAY_MAX) {
            throw new AgentServer.ApiError(400, "Today's quota is used up");
        }
        int waiting = 0;
        for (JsonObject c : customers) {
            waiting += c.has("obtained_at") && "pending-connect".equals(stageOf(c)) ? 1 : 0;
        }
        if (waiting >= WAITING_MAX) {
            throw new AgentServer.ApiError(400, 4001, waiting + " customers are waiting for their first call");
        }
        server.data.cityName(cityId);
        for (int tries = 0; tries < 100; tries++) {
            int index = obtainedFromPool.merge(cityId, 1, Integer::sum);
            JsonObject candidate = server.data.poolCustomer(cityId, index);
            if (companyId != 0 && Json.integer(candidate, "company_id") != companyId) {
                continue;
            }
            obtainedToday++;
            candidate.addProperty("obtained_at", Data.now());
            return view(addCustomer(candidate, "app"));
        }
        throw new AgentServer.ApiError(422, "No customer left for this company");
    }

    synchronized JsonObject addSaleLog(int customerId, JsonObject body) {
        JsonObject c = customer(customerId);
        int endCode = Json.integer(body, "end_code");
        int level = server.data.endCodeLevel(endCode);
        if (level == 0) {
            throw new AgentServer.ApiError(422, "Unknown end code");
        }
        // the app sends yyyy-MM-dd HH:mm; booking times are kept and answered as yyyy-MM-dd HH:mm:ss, as its
        // lists read them
        String bookAt = Json.str(body, "book_at").length() == 16 ? Json.str(body, "book_at") + ":00" : Json.str(body, "book_at");
        JsonObject log = Json.obj("id", newId(), "custom_id", customerId, "end_code", endCode,
                "remark", Json.str(body, "remark"), "book_at", bookAt, "seller_id", id,
                "seller_custom_id", customerId, "created_at", Data.now(), "updated_at", Data.now(),
                "end_name", Json.arr(server.data.endCodeName(level), server.data.endCodeName(endCode)));
        c.getAsJsonArray("logs").add(log);
        c.addProperty("end_code", endCode);
        c.add("end_name", log.get("end_name"));
        c.addProperty("book_at", bookAt);
        c.addProperty("dialed_at", Data.now());
        String was = Json.str(c, "stage");
        boolean quoted = !quotesOf(customerId).isEmpty();
        if (level == Data.CONNECTED) {
            c.addProperty("stage", quoted ? "connected-quoted" : "connected-unquote");
        } else if (level == Data.FAILED) {
            c.addProperty("stage", quoted ? "failed-quoted" : "failed-unquote");
        } else {
            c.addProperty("stage", was.startsWith("failed") ? "failed-disconnect" : "disconnect");
        }
        c.addProperty("updated_at", Data.now());
        return log;
    }

    // ---- plans and quotes ----

    /** The plan form for a car: the template, the last plan's choices when it has one. */
    synchronized JsonObject plan(JsonObject car) {
        JsonArray plans = server.data.planTemplate();
        JsonObject last = car.has("last_plan") ? car.getAsJsonObject("last_plan") : null;
        if (last != null) {
            for (JsonElement group : plans) {
                for (JsonElement insurance : group.getAsJsonArray()) {
                    JsonObject ins = insurance.getAsJsonObject();
                    String alias = Json.str(ins, "alias");
                    if (last.has(alias) && !"jiao_qiang".equals(alias)) {
                        for (JsonElement item : ins.getAsJsonArray("plans")) {
                            item.getAsJsonObject().addProperty("checked",
                                    Json.integer(item.getAsJsonObject(), "insured") == Json.integer(last, alias));
                        }
                    }
                    if (ins.has("sdew") && ins.get("sdew").isJsonObject()) {
                        JsonObject sdew = ins.getAsJsonObject("sdew");
                        sdew.addProperty("checked", Json.integer(last, Json.str(sdew, "alias")) == 1);
                    }
                }
            }
        }
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, 1);
        return Json.obj("car_id", car.get("id"), "plan_id", Json.integer(car, "plan_id"), "biz_date", Data.date(start.getTime()),
                "force_date", Data.date(start.getTime()), "plans", plans, "cities", server.data.planCities(),
                "tip", last == null ? "" : "Last year's plan is checked");
    }

    /** Premium rule per cover: a share of the purchase price, or a rate per 10,000 insured. */
    static double price(String alias, int insured, double purchasePrice) {
        switch (alias) {
            case "che_sun": return insured > 0 ? 500 + purchasePrice * 0.012 : 0;
            case "san_zhe": return insured > 0 ? 500 + insured * 10 : 0;
            case "si_ji": return insured * 40;
            case "cheng_ke": return insured * 26 * 4;
            case "dao_qiang": return insured > 0 ? 100 + purchasePrice * 0.0045 : 0;
            case "bo_li": return insured > 0 ? purchasePrice * 0.002 : 0;
            case "hua_hen": return insured * 0.12;
            case "zi_ran": return insured > 0 ? purchasePrice * 0.0015 : 0;
            case "she_shui": return insured > 0 ? purchasePrice * 0.0006 : 0;
            default: return 0;
        }
    }

    /** Quotes a car from the chosen covers; the answer is the new quote's id. */
    synchronized JsonObject quote(JsonObject car, JsonObject customer, JsonObject body) {
        JsonObject company = server.data.company(Json.integer(body, "company_id"));
        String cityName = server.data.cityName(Json.integer(body, "city_id"));
        // the purchase price of the model chosen in the car's first quote stays on the car for its requotes
        if (Json.number(body, "purchase_price") != 0) {
            car.addProperty("purchase_price", Json.number(body, "purchase_price"));
        }
        double purchase = Json.number(car, "purchase_price");
        if (purchase == 0) {
            throw new AgentServer.ApiError(422, "Choose the car's model");
        }
        JsonArray business = new JsonArray();
        double biz = 0;
        JsonObject chosen = new JsonObject();
        for (JsonElement group : server.data.planTemplate()) {
            for (JsonElement insurance : group.getAsJsonArray()) {
                JsonObject ins = insurance.getAsJsonObject();
                String alias = Json.str(ins, "alias");
                int insured = Json.integer(body, alias);
                double fee = Json.round2(price(alias, insured, purchase));
                if (fee > 0) {
                    chosen.addProperty(alias, insured);
                    business.add(Json.obj("name", Json.str(ins, "name"), "fee", fee));
                    biz += fee;
                    if (ins.get("sdew").isJsonObject()) {
                        String sdewAlias = Json.str(ins.getAsJsonObject("sdew"), "alias");
                        if (Json.integer(body, sdewAlias) == 1) {
                            double extra = Json.round2(fee * 0.15);
                            chosen.addProperty(sdewAlias, 1);
                            business.add(Json.obj("name", Json.str(ins, "name") + " (no excess)", "fee", extra));
                            biz += extra;
                        }
                    }
                }
            }
        }
        if (biz == 0) {
            throw new AgentServer.ApiError(422, "Choose at least one business cover");
        }
        // fixed stand-ins for the official compulsory premium and vehicle tax, which no service here gives
        double force = 950;
        double tax = 300;
        biz = Json.round2(biz);
        double discount = Json.round2(biz * company.get("discount_rate").getAsDouble());
        double net = Json.round2(biz - discount);
        double commissionAmount = Json.round2(net * company.get("commission_rate").getAsDouble());
        int quoteId = newId();
        JsonObject q = Json.obj("quote_id", quoteId, "car_id", car.get("id"), "custom_id", customer.get("id"),
                "license_owner", customer.get("license_owner"), "id_number", customer.get("credentislas_num"),
                "license_no", car.get("license_no"), "model_name", car.get("model_name"), "city_name", cityName,
                "register_date", car.get("register_date"), "engine_no", car.get("engine_no"), "car_vin", car.get("car_vin"),
                "company_id", company.get("id"), "company_name", company.get("name"), "company_logo", "",
                "commission_rate", company.get("commission_rate"), "discount_rate", company.get("discount_rate"),
                "quoted_at", Data.now(), "rate_factor", 1.0, "biz_total", biz, "net_total", net,
                "discount_amount", discount, "commission_amount", commissionAmount,
                "sum_total", Json.round2(net + force + tax), "force_total", force + tax,
                "short_link", server.baseUrl().replaceFirst("^https?://", "") + "html/quote-" + quoteId, "sign_status", Json.str(profile, "sign_status"),
                "sms", "Quote for " + Json.str(car, "license_no") + ": " + Json.round2(net + force + tax),
                "force", Json.arr(Json.obj("name", "Compulsory cover", "fee", force), Json.obj("name", "Vehicle tax", "fee", tax)),
                "business", business, "biz_date", Json.str(body, "biz_date"), "force_date", Json.str(body, "force_date"));
        quotes.put(quoteId, q);
        car.add("last_plan", chosen);
        car.addProperty("plan_id", quoteId);
        car.addProperty("quoted_at", Data.now());
        customer.addProperty("quoted_at", Data.now());
        String stage = Json.str(customer, "stage");
        if (stage.endsWith("unquote")) {
            customer.addProperty("stage", stage.replace("unquote", "quoted"));
        }
        return Json.obj("quote_id", quoteId);
    }

    synchronized JsonObject quoteById(int quoteId) {
        JsonObject q = quotes.get(quoteId);
        if (q == null) {
            throw new AgentServer.ApiError(404, "No such quote");
        }
        return q;
    }

    synchronized List<JsonObject> quotesOf(int customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : quotes.values()) {
            if (Json.integer(q, "custom_id") == customerId) {
                list.add(q);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** Quotes grouped by day, newest first, as HistoryQuoteTo. */
    static JsonArray byDay(List<JsonObject> list) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject q : list) {
            String day = Json.str(q, "quoted_at").substring(0, 10);
            days.computeIfAbsent(day, d -> new JsonArray()).add(q);
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            result.add(Json.obj("day", e.getKey(), "quotes", e.getValue()));
        }
        return result;
    }

    // ---- orders ----

    synchronized JsonObject transferOut(int quoteId, JsonObject body) {
        if (!signed()) {
            throw new AgentServer.ApiError(422, "Sign the agent agreement first");
        }
        JsonObject q = quoteById(quoteId);
        for (String key : new String[]{"receiver_name", "receiver_phone", "receiver_street"}) {
            if (Json.str(body, key).isEmpty()) {
                throw new AgentServer.ApiError(422, "Delivery information is incomplete");
            }
        }
        int orderId = newId();
        JsonObject order = Json.obj("order_id", orderId, "quote_id", quoteId, "order_no", "NO" + orderId,
                "order_status", "auditing", "company_name", q.get("company_name"), "net_total", q.get("net_total"),
                "biz_total", q.get("biz_total"), "force_tax", q.get("force_total"), "license_no", q.get("license_no"),
                "car_id", q.get("car_id"), "custom_id", q.get("custom_id"), "audit_at", Data.now(),
                "paid_amt", q.get("net_total"), "paid_type", "", "trade_no", "", "wanted", "", "wanted_rate", "",
                "reason", "", "failure_reason", "", "tip", "", "return_no", "", "return_type", "",
                "carrier_name", "", "carrier_phone", "");
        order.add("request", body);
        order.add("logs", new JsonArray());
        orders.add(0, order);
        log(order, "Order placed, waiting for audit");
        message("delivery", "Order " + Json.str(order, "order_no") + " is being audited", orderId, "order_trace");
        return Json.obj("title", "Order placed", "content", "Order " + Json.str(order, "order_no") + " is waiting for audit");
    }

    synchronized JsonObject order(int orderId) {
        for (JsonObject o : orders) {
            if (o.get("order_id").getAsInt() == orderId) {
                return o;
            }
        }
        throw new AgentServer.ApiError(404, "No such order");
    }

    private void log(JsonObject order, String content) {
        order.getAsJsonArray("logs").add(Json.obj("content", content, "created_at", Data.now()));
    }

    private void expect(JsonObject order, String status) {
        if (!status.equals(Json.str(order, "order_status"))) {
            throw new AgentServer.ApiError(422, "The order is " + Json.str(order, "order_status"));
        }
        if ("unpaid".equals(status) && remainingTime(order) <= 0) {
            throw new AgentServer.ApiError(422, "The time to pay has run out");
        }
    }

    /** Seconds left to pay an unpaid order: PAY_SECONDS from when it became unpaid. */
    private static int remainingTime(JsonObject order) {
        return (int) ((PAY_SECONDS * 1000L - System.currentTimeMillis() + order.get("unpaid_at").getAsLong()) / 1000);
    }

    synchronized JsonObject remind(int orderId, String step) {
        JsonObject order = order(orderId);
        JsonObject request = order.getAsJsonObject("request");
        switch (step) {
            case "audit":
                expect(order, "auditing");
                boolean complete = true;
                for (String key : new String[]{"id_front", "id_back", "license_original", "license_copy"}) {
                    complete &= !Json.str(request, key).isEmpty();
                }
                if (complete) {
                    order.addProperty("order_status", "unpaid");
                    order.addProperty("unpaid_at", System.currentTimeMillis());
                    log(order, "Audit passed, waiting for payment");
                } else {
                    order.addProperty("order_status", "failed");
                    order.addProperty("failure_reason", "Credential photos are missing");
                    order.addProperty("reason", "Credential photos are missing");
                    log(order, "Audit failed: credential photos are missing");
                }
                return Json.obj("title", "Audit reminded", "content", "Audit result: " + Json.str(order, "order_status"));
            case "issue":
                expect(order, "issuing");
                order.addProperty("order_status", "delivering");
                order.addProperty("force_no", "F" + orderId);
                order.addProperty("biz_no", "B" + orderId);
                log(order, "Policies issued");
                return Json.obj("title", "Issue reminded", "content", "The policies are issued");
            default:
                expect(order, "delivering");
                order.addProperty("order_status", "receiving");
                order.addProperty("carrier_name", "City Express");
                order.addProperty("carrier_phone", "400-111-2222");
                log(order, "Handed to City Express");
                return Json.obj("title", "Delivery reminded", "content", "The policies are on their way");
        }
    }

    synchronized String payByBalance(int orderId) {
        JsonObject order = order(orderId);
        expect(order, "unpaid");
        float amount = order.get("paid_amt").getAsFloat();
        if (balance < amount) {
            throw new AgentServer.ApiError(422, "Insufficient balance");
        }
        balance -= amount;
        walletLog("Order payment " + Json.str(order, "order_no"), amount, "out", "general", "balance", "");
        paid(order, "balance", "BAL" + orderId);
        return "paid";
    }

    private void paid(JsonObject order, String type, String tradeNo) {
        order.addProperty("order_status", "issuing");
        order.addProperty("paid_type", type);
        order.addProperty("trade_no", tradeNo);
        order.addProperty("paid_at", Data.now());
        log(order, "Paid by " + type);
    }

    /** Starts a WeChat or Alipay payment of an order or a recharge; it stays unpaid until confirmed. */
    synchronized String startPayment(String what, int orderId, float amount, String channel) {
        if (orderId != 0) {
            JsonObject order = order(orderId);
            expect(order, "unpaid");
            amount = order.get("paid_amt").getAsFloat();
        }
        String tradeNo = channel.toUpperCase() + newId();
        pendingPayments.put(tradeNo, Json.obj("what", what, "order_id", orderId, "amount", amount, "channel", channel));
        return tradeNo;
    }

    /** The payment provider's notice that a payment went through. */
    public synchronized void confirmPayment(String tradeNo) {
        JsonObject p = pendingPayments.remove(tradeNo);
        if (p == null) {
            throw new IllegalArgumentException("No pending payment " + tradeNo);
        }
        float amount = p.get("amount").getAsFloat();
        if ("order".equals(Json.str(p, "what"))) {
            paid(order(Json.integer(p, "order_id")), Json.str(p, "channel"), tradeNo);
        } else {
            balance += amount;
            walletLog("Recharge", amount, "in", "recharge", Json.str(p, "channel"), tradeNo);
        }
    }

    /** The trade numbers of payments still waiting for the provider. */
    public synchronized List<String> pendingTradeNumbers() {
        return new ArrayList<>(pendingPayments.keySet());
    }

    /**
     * The agent's customers as the server holds them (with phones, cars and sale logs), as JSON text
     * for tests to read (tests load their own Gson classes).
     */
    public synchronized List<String> customerRecords() {
        List<String> copies = new ArrayList<>();
        for (JsonObject c : customers) {
            copies.add(c.toString());
        }
        return copies;
    }

    /**
     * Adds a customer with these fields from a source ("app" or "excel") and, unless endCode is 0, a
     * call with that end code and booking time: for tests that need customers on the server.
     */
    public synchronized int addCustomer(String fieldsJson, String source, int endCode, String bookAt) {
        JsonObject c = addCustomer(new com.google.gson.JsonParser().parse(fieldsJson).getAsJsonObject(), source);
        if (endCode != 0) {
            addSaleLog(c.get("id").getAsInt(), Json.obj("end_code", endCode, "book_at", bookAt));
        }
        return c.get("id").getAsInt();
    }

    synchronized void confirmReceiving(int orderId) {
        JsonObject order = order(orderId);
        expect(order, "receiving");
        order.addProperty("order_status", "finished");
        log(order, "Receipt confirmed");
        float earned = quoteById(order.get("quote_id").getAsInt()).get("commission_amount").getAsFloat();
        balance += earned;
        commission += earned;
        walletLog("Commission " + Json.str(order, "order_no"), earned, "in", "general", "balance", "");
        message("performance", "Commission of " + earned + " for order " + Json.str(order, "order_no"), orderId, "wallet_home");
        Agent inviter = server.agentById(server.inviters.getOrDefault(phone, 0));
        if (inviter != null) {
            inviter.inviteBonus(Json.str(order, "order_no"), phone);
        }
    }

    /** The invitation bonus for an invitee's finished order, logged with the order number and the invitee's phone. */
    synchronized void inviteBonus(String orderNo, String inviteePhone) {
        balance += INVITE_BONUS;
        JsonObject log = walletLog("Invitation bonus " + orderNo, INVITE_BONUS, "in", "invite", "balance", "");
        log.addProperty("order_no", orderNo);
        log.addProperty("invitee_phone", inviteePhone);
    }

    /** How many joined through this agent's join page. */
    int invitees() {
        return Collections.frequency(server.inviters.values(), id);
    }

    synchronized float inviteAmount() {
        float amount = 0;
        for (JsonObject log : walletLogs) {
            amount += "invite".equals(Json.str(log, "page_type")) ? log.get("amount").getAsFloat() : 0;
        }
        return amount;
    }

    synchronized void deleteOrder(int orderId) {
        JsonObject order = order(orderId);
        String status = Json.str(order, "order_status");
        if (status.equals("issuing") || status.equals("delivering") || status.equals("receiving")) {
            throw new AgentServer.ApiError(422, "The order can't be deleted while it is " + status);
        }
        orders.remove(order);
    }

    synchronized AgentServer.Page orderList(String status, int page, int perPage) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : orders) {
            if (status.equals(Json.str(o, "order_status"))) {
                JsonObject v = o.deepCopy();
                v.remove("request");
                v.remove("logs");
                if ("unpaid".equals(status)) {
                    v.addProperty("remaining_time", Math.max(0, remainingTime(o)));
                    v.addProperty("tip", remainingTime(o) > 0 ? "" : "The time to pay has run out");
                }
                found.add(v);
            }
        }
        return new AgentServer.Page(found, page, perPage);
    }

    synchronized JsonObject orderDetail(int orderId) {
        JsonObject o = order(orderId);
        JsonObject q = quoteById(o.get("quote_id").getAsInt());
        JsonObject r = o.getAsJsonObject("request");
        String files = server.baseUrl() + "files/";
        return Json.obj(
                "order", Json.obj("order_no", o.get("order_no"), "paid_amt", o.get("paid_amt"), "order_at", o.get("audit_at"),
                        "trade_no", o.get("trade_no"), "paid_type", o.get("paid_type")),
                "issue", Json.obj("front_link", link(files, r, "id_front"), "back_link", link(files, r, "id_back"),
                        "original_link", link(files, r, "license_original"), "copy_link", link(files, r, "license_copy")),
                "remark", Json.str(r, "remark"),
                "vehicle", Json.obj("model_name", q.get("model_name"), "register_date", q.get("register_date"),
                        "engine_no", q.get("engine_no"), "car_vin", q.get("car_vin"), "license_no", q.get("license_no")),
                "receiver", Json.obj("name", r.get("receiver_name"), "phone", r.get("receiver_phone"),
                        "address", r.get("receiver_street"), "wanted", "", "fee", 0),
                "base", Json.obj("license_owner", q.get("license_owner"), "id_number", q.get("id_number")),
                // no policy until the order is issued
                "policy", !o.has("force_no") ? null : Json.obj("force_no", Json.str(o, "force_no"),
                        "biz_no", Json.str(o, "biz_no"), "force_img_link", files + "policy-" + Json.str(o, "force_no") + ".jpg",
                        "biz_img_link", files + "policy-" + Json.str(o, "biz_no") + ".jpg"),
                "quote", Json.obj("commission_rate", q.get("commission_rate"), "biz_total", q.get("biz_total"),
                        "city_name", q.get("city_name"), "quoted_at", q.get("quoted_at"), "rate_factor", q.get("rate_factor"),
                        "commission_amount", q.get("commission_amount"), "net_total", q.get("net_total"),
                        "company_name", q.get("company_name"), "company_logo", "", "force", q.get("force"),
                        "business", q.get("business")));
    }

    private static String link(String files, JsonObject request, String key) {
        String name = Json.str(request, key);
        return name.isEmpty() ? "" : files + name;
    }

    // ---- wallet ----

    /**
     * The balance, wallet logs (newest first) and withdraw accounts as the server holds them, for tests to
     * read; records as JSON text, which a test's own class loader can parse.
     */
    public synchronized float balance() {
        return balance;
    }

    public synchronized List<String> walletRecords() {
        List<String> copies = new ArrayList<>();
        for (JsonObject log : walletLogs) {
            copies.add(log.toString());
        }
        return copies;
    }

    public synchronized List<String> accountRecords() {
        List<String> copies = new ArrayList<>();
        for (JsonObject a : accounts) {
            copies.add(a.toString());
        }
        return copies;
    }

    synchronized JsonObject walletLog(String title, float amount, String io, String pageType, String channel,
                                      String tradeNo) {
        int logId = newId();
        JsonObject log = Json.obj("id", logId, "title", title, "amount", amount, "io", io, "page_type", pageType,
                "trade_type", "in".equals(io) ? 1 : 2, "channel", channel, "trade_no", tradeNo.isEmpty() ? "T" + logId : tradeNo,
                "serial_no", "S" + logId, "trade_at", Data.now(), "created_at", Data.now(), "updated_at", Data.now(),
                "balance", balance, "brief", title, "account", "", "seller_id", id, "seller_phone", phone);
        walletLogs.add(0, log);
        return log;
    }

    synchronized AgentServer.Page walletList(String type, int page, int perPage) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject log : walletLogs) {
            // income is the commission paid in (page_type general), as the commission list shows it
            if (type.isEmpty() || ("income".equals(type) && "in".equals(Json.str(log, "io"))
                    && "general".equals(Json.str(log, "page_type")))
                    || type.equals(Json.str(log, "page_type"))) {
                found.add(log);
            }
        }
        return new AgentServer.Page(found, page, perPage);
    }

    synchronized JsonObject walletDetail(int logId) {
        for (JsonObject log : walletLogs) {
            if (log.get("id").getAsInt() == logId) {
                JsonObject d = log.deepCopy();
                d.addProperty("trade_type_name", "in".equals(Json.str(log, "io")) ? "Income" : "Expense");
                d.addProperty("channel_name", Json.str(log, "channel"));
                d.addProperty("order_no", Json.str(log, "order_no"));
                d.addProperty("invitee_phone", Json.str(log, "invitee_phone"));
                d.add("progress", Json.arr(Json.obj("color", "#4CAF50", "depict", "Done " + Json.str(log, "trade_at"))));
                return d;
            }
        }
        throw new AgentServer.ApiError(404, "No such record");
    }

    synchronized void withdraw(JsonObject body) {
        float amount = (float) Json.number(body, "amount");
        String account = Json.str(body, "account");
        if (amount <= 0) {
            throw new AgentServer.ApiError(422, "Enter an amount");
        }
        if (amount > balance) {
            throw new AgentServer.ApiError(422, "The amount is more than the balance");
        }
        JsonObject target = null;
        for (JsonObject a : accounts) {
            if (account.equals(Json.str(a, "openid")) || account.equals(Json.str(a, "id"))) {
                target = a;
            }
        }
        if (target == null) {
            throw new AgentServer.ApiError(422, "Unknown withdraw account");
        }
        balance -= amount;
        JsonObject log = walletLog("Withdraw to " + Json.str(target, "nickname"), amount, "out", "cash", "weixin", "");
        log.addProperty("account", Json.str(target, "nickname"));
        for (JsonObject a : accounts) {
            a.addProperty("is_last", a == target);
        }
        message("performance", "Withdraw of " + amount + " applied", log.get("id").getAsInt(), "cash_detail");
    }

    synchronized void addAccount(String code) {
        if (code.isEmpty()) {
            throw new AgentServer.ApiError(422, "WeChat authorisation failed");
        }
        String openid = "o" + Integer.toHexString(code.hashCode());
        for (JsonObject a : accounts) {
            if (openid.equals(Json.str(a, "openid"))) {
                throw new AgentServer.ApiError(422, "The account is already added");
            }
        }
        accounts.add(Json.obj("id", newId(), "openid", openid, "nickname", "WeChat " + code, "headimgurl", "",
                "is_last", accounts.isEmpty()));
    }

    synchronized JsonObject account(int accountId) {
        for (JsonObject a : accounts) {
            if (a.get("id").getAsInt() == accountId) {
                return a;
            }
        }
        throw new AgentServer.ApiError(404, "No such account");
    }

    // ---- messages ----

    public synchronized void message(String type, String title, int itemId, String jumpType) {
        messages.add(0, Json.obj("id", newId(), "type", type, "index_type", type, "item_id", itemId,
                "jump_type", jumpType, "title", title, "content", title, "created_at", Data.now(), "is_read", false));
    }

    synchronized AgentServer.Page messageList(String type, int page, int perPage) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : messages) {
            if ("all".equals(type) || type.isEmpty() || type.equals(Json.str(m, "type"))) {
                found.add(m);
            }
        }
        return new AgentServer.Page(found, page, perPage);
    }

    /** The unread messages of a type ("total" for all), as messages/stats counts them. */
    public synchronized int unreadMessages(String type) {
        return Json.integer(messageStats(), type);
    }

    synchronized JsonObject messageStats() {
        JsonObject s = Json.obj("total", 0, "trade", 0, "book", 0, "commission", 0, "delivery", 0, "expand", 0,
                "performance", 0, "notice", 0);
        for (JsonObject m : messages) {
            if (!Json.bool(m, "is_read")) {
                String type = Json.str(m, "type");
                s.addProperty(type, Json.integer(s, type) + 1);
                s.addProperty("total", Json.integer(s, "total") + 1);
            }
        }
        return s;
    }

    synchronized void read(List<Integer> ids) {
        for (JsonObject m : messages) {
            if (ids == null || ids.contains(m.get("id").getAsInt())) {
                m.addProperty("is_read", true);
            }
        }
    }

    // ---- performance ----

    /** The agent's sales (paid premiums) in the month, the last seven days and today. */
    synchronized float[] sales(String month) {
        float monthAmount = 0;
        float weekAmount = 0;
        float todayAmount = 0;
        Calendar weekStart = Calendar.getInstance();
        weekStart.add(Calendar.DAY_OF_YEAR, -7);
        String weekFrom = Data.date(weekStart.getTime());
        for (JsonObject o : orders) {
            String paidAt = Json.str(o, "paid_at");
            if (paidAt.isEmpty()) {
                continue;
            }
            float amount = o.get("paid_amt").getAsFloat();
            if (paidAt.startsWith(month)) {
                monthAmount += amount;
            }
            if (paidAt.compareTo(weekFrom) >= 0) {
                weekAmount += amount;
            }
            if (paidAt.startsWith(Data.today())) {
                todayAmount += amount;
            }
        }
        return new float[]{monthAmount, weekAmount, todayAmount};
    }

    /**
     * Each period's sales with its rank and the share of the other agents it is ahead of, among every agent's
     * sales in the same period; the month's rank changes by how many places it gained since the month before.
     */
    JsonObject performance(String month) {
        String before = java.time.YearMonth.parse(month).minusMonths(1).toString();
        float[] mine = sales(month);
        float mineBefore = sales(before)[0];
        int[] above = new int[4];
        int[] below = new int[3];
        int others = -1;
        for (Agent a : server.agents.values()) {
            float[] theirs = a.sales(month);
            for (int i = 0; i < 3; i++) {
                above[i] += theirs[i] > mine[i] ? 1 : 0;
                below[i] += theirs[i] < mine[i] ? 1 : 0;
            }
            above[3] += a.sales(before)[0] > mineBefore ? 1 : 0;
            others++;
        }
        JsonObject p = new JsonObject();
        String[] periods = {"month", "week", "today"};
        for (int i = 0; i < 3; i++) {
            p.add(periods[i], Json.obj("amount", mine[i], "rate", others == 0 ? 0 : (float) below[i] / others,
                    "rank", above[i] + 1));
        }
        p.add("ranking", Json.obj("rank", above[0] + 1, "change", above[3] - above[0]));
        return p;
    }

    float monthPremium() {
        return sales(Data.today().substring(0, 7))[0];
    }
}

/*
 * Part of the stand-in for the app's REST server (see AgentServer): every path of the app's
 * Retrofit services, handed to the records of the calling agent (Agent) or to the team records.
 * Plain stand-in, with no real service behind it: the licence OCR (POST ocr), which stands for the
 * recognition service; it reads no text from the photo but makes a pool car owner's plate from the
 * image's bytes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers each method and path with a handler lambda. Handlers given to s.route read the calling
 * agent from c.agent, while those given to s.open use none. A handler answers with a Gson tree, a
 * string, an AgentServer.Page, an AgentServer.Raw body or null, and refuses a request by throwing
 * AgentServer.ApiError with a status and message. Team handlers share s.teams, keyed by team id;
 * each team holds a captain and a members array of agent ids, which each agent's teamId mirrors.
 * Joining moves a non-captain out of the old team's members, and dismissing sets teamId to 0 for
 * every member still found.
 */
final class Routes {

    private Routes() {
    }

    static void register(AgentServer s) {
        // ---- login ----
        s.open("GET", "auth/captcha", c -> s.sendCaptcha(c.q("phone")));
        s.open("POST", "auth/login", c -> s.login(c.body));
        s.route("DELETE", "auth/logout", c -> {
            s.logout(c.q("__token"));
            return null;
        });
        s.route("PUT", "auth/refresh", c -> s.refresh(c, c.q("__token")));

        // ---- me, wallet ----
        s.route("GET", "me", c -> c.agent.user());
        s.route("PUT", "me", c -> c.agent.modify(c.body));
        s.route("PATCH", "signing", c -> {
            c.agent.sign();
            return null;
        });
        s.route("GET", "invitation", c -> Json.obj("bonus", Agent.INVITE_BONUS, "amount", c.agent.inviteAmount(),
                "people", c.agent.invitees(), "join_url", s.baseUrl() + "html/join?inviter=" + c.agent.id));
        s.route("GET", "performance", c -> c.agent.performance(c.q("month")));
        s.route("GET", "balance", c -> Json.obj("balance", c.agent.balance, "income", c.agent.commission,
                "weekdays", 5, "daily_max", 20000));
        s.route("GET", "wallet-logs", c -> c.agent.walletList(c.q("type"), c.page(), c.perPage()));
        s.route("GET", "wallet-logs/{id}", c -> c.agent.walletDetail(c.id("id")));
        s.route("GET", "cash-accounts", c -> Json.arr(c.agent.accounts));
        s.route("POST", "cash-accounts", c -> {
            c.agent.addAccount(Json.str(c.body, "code"));
            return null;
        });
        s.route("PUT", "cash-accounts/{id}", c -> {
            JsonObject account = c.agent.account(c.id("id"));
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                account.add(e.getKey(), e.getValue());
            }
            return null;
        });
        s.route("DELETE", "cash-accounts/{id}", c -> {
            c.agent.accounts.remove(c.agent.account(c.id("id")));
            return null;
        });
        s.route("POST", "apply-cash", c -> {
            c.agent.withdraw(c.body);
            return null;
        });
        s.route("POST", "recharge", c -> {
            float amount = (float) Json.number(c.body, "amount");
            if (amount <= 0) {
                throw new AgentServer.ApiError(422, "Enter an amount above 0");
            }
            String channel = Json.str(c.body, "channel");
            String tradeNo = c.agent.startPayment("recharge", 0, amount, channel);
            return payment(channel, tradeNo, amount);
        });
        s.route("GET", "version", c -> s.version);
        // The download is a short line of text naming the version, not an installable Android
        // package.
        s.open("GET", "download/app.apk", c -> new AgentServer.Raw("application/vnd.android.package-archive",
                ("stand-in package " + Json.str(s.version, "version")).getBytes(StandardCharsets.UTF_8)));
        s.route("GET", "up-token", c -> Json.obj("token", s.upToken("agent-" + c.q("type"))));
        s.open("GET", "files/{key}", c -> {
            byte[] file = s.file(c.path.get("key"));
            if (file == null) {
                throw new AgentServer.ApiError(404, "No such file");
            }
            return new AgentServer.Raw("application/octet-stream", file);
        });

        // ---- customers ----
        for (String stage : new String[]{"pending-connect", "connected-unquote", "connected-quoted", "disconnect",
                "failed-unquote", "failed-quoted", "failed-disconnect", "booking-expired"}) {
            s.route("GET", "customs/" + stage, c -> c.agent.stageList(stage, c));
        }
        s.route("GET", "customs", c -> Json.arr(c.agent.allCustomers(c.q("sortby"), c.q("word"))));
        s.route("GET", "customs/stats", c -> c.agent.stats());
        s.route("GET", "customs/today-got-max", c -> Json.obj("today_got", c.agent.obtainedToday,
                "today_max", Agent.TODAY_MAX));
        s.route("GET", "customs/info", c -> {
            JsonObject found = c.agent.customerByPlate(c.q("license_no"));
            return found == null ? null : c.agent.view(found);
        });
        s.route("GET", "customs/today-useful", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.companies) {
                JsonObject company = e.getAsJsonObject().deepCopy();
                company.addProperty("usableCustoms", Agent.TODAY_MAX - c.agent.obtainedToday);
                list.add(company);
            }
            return list;
        });
        s.route("GET", "customs/new", c -> c.agent.obtain(cityOf(c), 0));
        s.route("GET", "customs/{company_id}/new", c -> c.agent.obtain(cityOf(c), c.id("company_id")));
        s.route("POST", "customs/import", c -> {
            for (JsonElement e : c.body.getAsJsonArray("customs")) {
                JsonObject entity = e.getAsJsonObject();
                c.agent.addCustomer(Json.obj("name", Json.str(entity, "name"), "phones", entity.get("phones")), "excel");
            }
            return null;
        });
        s.route("POST", "customs/{id}", c -> {
            int id = c.id("id");
            JsonObject customer = id == 0 ? c.agent.addCustomer(c.body, "app") : c.agent.editCustomer(c.agent.customer(id), c.body);
            return c.agent.view(customer);
        });
        s.route("DELETE", "customs/{id}", c -> {
            c.agent.deleteCustomer(c.id("id"));
            return null;
        });
        s.route("GET", "customs/{id}/info", c -> c.agent.view(c.agent.customer(c.id("id"))));
        s.route("GET", "customs/{id}/sale-logs", c -> c.agent.customer(c.id("id")).getAsJsonArray("logs"));
        s.route("POST", "customs/{id}/sale-logs", c -> {
            c.agent.addSaleLog(c.id("id"), c.body);
            return "saved";
        });
        s.route("POST", "customs/{id}/mobile", c -> {
            String phone = Json.str(c.body, "new_mobile");
            if (!phone.matches("1\\d{10}")) {
                throw new AgentServer.ApiError(422, "Invalid phone number");
            }
            JsonObject customer = c.agent.editCustomer(c.agent.customer(c.id("id")), Json.obj("new_mobile", phone));
            customer.addProperty("new_mobile", phone);
            return phone;
        });
        s.route("DELETE", "customs/{id}/mobile", c -> {
            JsonObject customer = c.agent.customer(c.id("id"));
            // The added number (new_mobile) is the one deleted; the insured mobile stays.
            customer.getAsJsonArray("phones").remove(Json.of(Json.str(customer, "new_mobile")));
            customer.addProperty("new_mobile", "");
            return null;
        });
        s.route("GET", "customs/{id}/simple-plan", c -> {
            JsonObject customer = c.agent.customer(c.id("id"));
            List<String> lines = new ArrayList<>();
            String company = Json.str(customer, "company_name");
            for (JsonElement car : customer.getAsJsonArray("cars")) {
                JsonObject last = car.getAsJsonObject().getAsJsonObject("last_plan");
                // each cover of the last plan named as the plan screen names it: cover, amount, excess waiver
                for (JsonElement group : last == null ? new JsonArray() : s.data.planTemplate()) {
                    for (JsonElement e : group.getAsJsonArray()) {
                        JsonObject ins = e.getAsJsonObject();
                        JsonElement sdew = ins.get("sdew");
                        for (JsonElement item : ins.getAsJsonArray("plans")) {
                            if (last.has(Json.str(ins, "alias"))
                                    && Json.integer(item.getAsJsonObject(), "insured") == Json.integer(last, Json.str(ins, "alias"))) {
                                lines.add(Json.str(ins, "name") + ": " + Json.str(item.getAsJsonObject(), "name")
                                        + (sdew.isJsonObject() && Json.integer(last, Json.str(sdew.getAsJsonObject(), "alias")) == 1
                                        ? ", excess waiver" : ""));
                            }
                        }
                    }
                }
            }
            if (lines.isEmpty()) {
                throw new AgentServer.ApiError(404, "No plan of last year");
            }
            return Json.obj("logo_link", "", "title", company + " " + Json.str(customer, "business_expire_date"),
                    "plans", lines);
        });
        s.route("GET", "customs/{id}/plan", c -> {
            JsonArray cars = c.agent.customer(c.id("id")).getAsJsonArray("cars");
            if (cars.size() == 0) {
                throw new AgentServer.ApiError(422, "The customer has no car");
            }
            return c.agent.plan(cars.get(0).getAsJsonObject());
        });
        s.route("GET", "customs/{id}/quotes", c -> {
            JsonObject customer = c.agent.customer(c.id("id"));
            return Json.obj("custom", c.agent.view(customer), "quotes", Json.arr(c.agent.quotesOf(c.id("id"))));
        });
        s.route("POST", "customs/{id}/quotes", c -> {
            JsonArray cars = c.agent.customer(c.id("id")).getAsJsonArray("cars");
            if (cars.size() == 0) {
                throw new AgentServer.ApiError(422, "The customer has no car");
            }
            return c.agent.quote(cars.get(0).getAsJsonObject(), c.agent.customer(c.id("id")), c.body);
        });
        s.route("GET", "customs/{id}/latest-quotes", c -> Agent.byDay(c.agent.quotesOf(c.id("id"))));
        s.route("GET", "fast-quotes", c -> {
            List<JsonObject> all = new ArrayList<>(c.agent.quotes.values());
            java.util.Collections.reverse(all);
            return Agent.byDay(all);
        });
        s.route("POST", "fast-custom", c -> {
            String plate = Json.str(c.body, "license_no");
            if (plate.isEmpty() || Json.str(c.body, "license_owner").isEmpty()) {
                throw new AgentServer.ApiError(422, "Plate and owner are required");
            }
            JsonObject customer = c.agent.customerByPlate(plate);
            customer = customer == null ? c.agent.addCustomer(c.body, "app") : c.agent.editCustomer(customer, c.body);
            JsonArray cars = customer.getAsJsonArray("cars");
            return c.agent.plan(cars.get(cars.size() - 1).getAsJsonObject());
        });
        s.route("DELETE", "cars/{id}", c -> {
            c.agent.deleteCar(c.id("id"));
            return null;
        });
        s.route("GET", "cars/{id}/models", c -> s.data.vehicleModels);
        s.route("GET", "cars/{id}/plans", c -> {
            // The app asks with a car's id, or with a customer's (the obtained customer's dialog,
            // the customer lists): then it is that customer's first car. Ids are unique across both.
            synchronized (c.agent) {
                for (JsonObject customer : c.agent.customers) {
                    if (customer.get("id").getAsInt() == c.id("id") && customer.getAsJsonArray("cars").size() > 0) {
                        return c.agent.plan(customer.getAsJsonArray("cars").get(0).getAsJsonObject());
                    }
                }
                return c.agent.plan(c.agent.car(c.id("id"))[1]);
            }
        });
        s.route("POST", "cars/{id}/quotes", c -> {
            JsonObject[] found = c.agent.car(c.id("id"));
            return c.agent.quote(found[1], found[0], c.body);
        });
        s.route("GET", "quotes/{id}", c -> c.agent.quoteById(c.id("id")));
        s.route("GET", "quotes/{id}/plan", c -> {
            JsonObject quote = c.agent.quoteById(c.id("id"));
            return c.agent.plan(c.agent.car(Json.integer(quote, "car_id"))[1]);
        });

        // ---- orders ----
        s.route("POST", "quotes/{id}/orders", c -> c.agent.transferOut(c.id("id"), c.body));
        s.route("GET", "orders", c -> c.agent.orderList(c.q("status"), c.page(), c.perPage()));
        s.route("DELETE", "orders/{id}", c -> {
            c.agent.deleteOrder(c.id("id"));
            return null;
        });
        s.route("GET", "orders/{id}/remind-audit", c -> c.agent.remind(c.id("id"), "audit"));
        s.route("GET", "orders/{id}/remind-issue", c -> c.agent.remind(c.id("id"), "issue"));
        s.route("GET", "orders/{id}/remind-delivery", c -> c.agent.remind(c.id("id"), "delivery"));
        s.route("GET", "orders/{id}/detail", c -> c.agent.orderDetail(c.id("id")));
        s.route("GET", "orders/{id}/logs", c -> c.agent.order(c.id("id")).getAsJsonArray("logs"));
        s.route("GET", "orders/{id}/balance", c -> c.agent.payByBalance(c.id("id")));
        s.route("GET", "orders/{id}/wxpay", c -> {
            String tradeNo = c.agent.startPayment("order", c.id("id"), 0, "weixin");
            return payment("weixin", tradeNo, c.agent.order(c.id("id")).get("paid_amt").getAsFloat());
        });
        s.route("GET", "orders/{id}/alipay", c -> {
            String tradeNo = c.agent.startPayment("order", c.id("id"), 0, "alipay");
            return payment("alipay", tradeNo, c.agent.order(c.id("id")).get("paid_amt").getAsFloat());
        });
        s.route("PUT", "orders/{id}/confirm", c -> {
            c.agent.confirmReceiving(c.id("id"));
            return null;
        });

        // ---- team ----
        s.route("GET", "team/perm", c -> Json.obj("is_team", c.agent.teamId != 0, "is_create", c.agent.signed(),
                "invite_min", 3, "invite_num", c.agent.invitees(), "bonus_rate", 0.05));
        s.route("POST", "team/create", c -> {
            if (c.agent.teamId != 0) {
                throw new AgentServer.ApiError(422, "You are already in a team");
            }
            if (!c.agent.signed()) {
                throw new AgentServer.ApiError(422, "Only a signed agent can create a team");
            }
            String name = Json.str(c.body, "name");
            if (name.isEmpty()) {
                throw new AgentServer.ApiError(422, "Enter a team name");
            }
            int id = Agent.newId();
            s.teams.put(id, Json.obj("id", id, "name", name, "image", Json.str(c.body, "image"), "captain", c.agent.id,
                    "members", Json.arr(c.agent.id)));
            c.agent.teamId = id;
            return null;
        });
        s.route("GET", "team/info", c -> teamView(s, team(s, c.agent)));
        s.route("GET", "team/{id}/info", c -> {
            JsonObject team = s.teams.get(c.id("id"));
            if (team == null) {
                throw new AgentServer.ApiError(404, "No such team");
            }
            return Json.obj("team_id", team.get("id"), "team_name", team.get("name"), "image_link", link(s, team),
                    "members_count", team.getAsJsonArray("members").size(), "old_team_id", c.agent.teamId,
                    "is_captain", Json.integer(team, "captain") == c.agent.id,
                    "tip", c.agent.teamId == 0 ? "" : "Joining leaves your current team");
        });
        s.route("PUT", "team/update", c -> {
            JsonObject team = team(s, c.agent);
            captainOnly(team, c.agent);
            for (String key : new String[]{"name", "image"}) {
                if (!Json.str(c.body, key).isEmpty()) {
                    team.addProperty(key, Json.str(c.body, key));
                }
            }
            return null;
        });
        s.route("POST", "team/{id}/join", c -> {
            JsonObject team = s.teams.get(c.id("id"));
            if (team == null) {
                throw new AgentServer.ApiError(404, "No such team");
            }
            if (c.agent.teamId == c.id("id")) {
                throw new AgentServer.ApiError(422, "You are already in this team");
            }
            if (c.agent.teamId != 0) {
                JsonObject old = team(s, c.agent);
                if (Json.integer(old, "captain") == c.agent.id) {
                    throw new AgentServer.ApiError(422, "A captain must dissolve the team first");
                }
                old.getAsJsonArray("members").remove(Json.of(c.agent.id));
            }
            team.getAsJsonArray("members").add(c.agent.id);
            c.agent.teamId = c.id("id");
            return null;
        });
        s.route("DELETE", "team/dismiss", c -> {
            JsonObject team = team(s, c.agent);
            captainOnly(team, c.agent);
            for (JsonElement member : team.getAsJsonArray("members")) {
                Agent a = s.agentById(member.getAsInt());
                if (a != null) {
                    a.teamId = 0;
                }
            }
            s.teams.remove(team.get("id").getAsInt());
            return null;
        });
        s.route("GET", "team/members", c -> {
            List<JsonObject> members = new ArrayList<>();
            for (JsonElement member : team(s, c.agent).getAsJsonArray("members")) {
                Agent a = s.agentById(member.getAsInt());
                if (a != null) {
                    members.add(Json.obj("member_id", a.id, "name", Json.str(a.profile, "name"), "phone", a.phone,
                            "gender", Json.str(a.profile, "gender"), "avatar", Json.str(a.profile, "avatar"),
                            "avatar_link", Json.str(a.profile, "avatar_link"), "is_in", true,
                            "premium_cur", a.monthPremium()));
                }
            }
            // ranked: the app numbers the rows in the order given
            members.sort((a, b) -> Float.compare(b.get("premium_cur").getAsFloat(), a.get("premium_cur").getAsFloat()));
            return new AgentServer.Page(members, c.page(), c.perPage());
        });

        // ---- dictionaries ----
        s.open("GET", "date", c -> new AgentServer.Raw("application/json; charset=utf-8",
                Json.obj("date", Data.today().replace("-", ""))
                        .toString().getBytes(StandardCharsets.UTF_8)));
        s.route("GET", "dicts/end-codes", c -> s.data.endCodes);
        s.route("GET", "cities", c -> s.data.cities);
        s.route("GET", "car-number-prefixes", c -> s.data.carNumberPrefixes);
        s.route("GET", "dicts/ages", c -> s.data.ages);
        s.route("GET", "dicts/expire-months", c -> s.data.expireMonths());
        s.route("GET", "companies", c -> s.data.companies);
        s.route("GET", "regions", c -> s.data.regions);

        // ---- home ----
        for (String kind : new String[]{"guides", "gallery", "daily-news", "promotions"}) {
            s.route("GET", "home/" + kind, c -> s.data.homeItems(kind, s.baseUrl()));
        }
        s.route("GET", "cars/info", c -> {
            // A plate the agent has no car for is not known: the app then has the plate alone completed.
            if (c.agent.customerByPlate(c.q("license_no")) == null && !c.q("license_no").isEmpty()) {
                throw new AgentServer.ApiError(404, "No car with this plate yet");
            }
            return carInfo(c.agent, c.q("license_no"));
        });
        s.route("GET", "customs/obtain", c -> c.agent.obtain(cityOf(c), 0));
        s.route("POST", "ocr", c -> {
            String image = Json.str(c.body, "value");
            if (image.isEmpty()) {
                throw new AgentServer.ApiError(422, "No image");
            }
            // Reading a licence photo is not rebuilt: the plate is made from the image's own bytes.
            JsonObject read = s.data.poolCustomer(320100, Math.abs(image.hashCode() % 1000));
            // kept as an upload would be, under the plate read from it
            s.files.put("ocr-" + Json.str(read, "license_no"), java.util.Base64.getMimeDecoder().decode(image));
            return carInfo(c.agent, Json.str(read, "license_no"));
        });

        // ---- messages ----
        s.route("GET", "messages", c -> c.agent.messageList(c.q("type"), c.page(), c.perPage()));
        s.route("GET", "messages/stats", c -> c.agent.messageStats());
        s.route("PUT", "messages/{id}/read", c -> {
            c.agent.read(c.id("id") == 0 ? null : java.util.Collections.singletonList(c.id("id")));
            return null;
        });
        s.route("PUT", "messages/read", c -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement id : c.body.getAsJsonArray("ids")) {
                ids.add(id.getAsInt());
            }
            c.agent.read(ids);
            return null;
        });

        // ---- workbench ----
        s.route("GET", "customs/today-dialed", c -> c.agent.workbenchList("dialed_at", Data.today(), Data.today(), c));
        s.route("GET", "customs/today-booking", c -> c.agent.workbenchList("book_at", Data.today(), Data.today(), c));
        s.route("GET", "customs/today-expired", c -> c.agent.workbenchList("business_expire_date", Data.today(),
                Data.today(), c));
        // each day tab of the next-days list asks for the bookings of its own day
        s.route("GET", "customs/days-booking", c -> {
            String day = c.q("end").isEmpty() ? Data.today() : c.q("end");
            return c.agent.workbenchList("book_at", day, day, c);
        });
        s.route("GET", "customs/booking-stats", c -> {
            JsonObject stats = c.agent.stats();
            return Json.obj("today_booking", stats.get("today_booking"), "days_booking", stats.get("days_booking"));
        });

        // ---- pages the app opens in a WebView ----
        s.open("GET", "html/{page}", c -> new AgentServer.Raw("text/html; charset=utf-8",
                ("<html><head><title>" + c.path.get("page") + "</title></head><body><h1>" + c.path.get("page")
                        + "</h1>" + ("join".equals(c.path.get("page")) ? s.join(c) : "")
                        + "</body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    /** What the app hands to the pay SDK: WeixinPayTo for WeChat, an order string for Alipay. */
    private static Object payment(String channel, String tradeNo, float amount) {
        if ("alipay".equals(channel)) {
            // Only the trade number and amount are sent, without the app id, method and signature
            // that a real Alipay order string carries.
            return "out_trade_no=" + tradeNo + "&total_amount=" + amount;
        }
        // appid and partnerid are fixed text and sign is just a hash of the trade number and
        // amount, unlike WeChat Pay, whose parameters are signed with the merchant's key.
        return Json.obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", tradeNo, "package", "Sign=WXPay",
                "noncestr", Long.toHexString(tradeNo.hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Integer.toHexString((tradeNo + amount).hashCode()));
    }

    /** What the app knows of a plate: the agent's own car, else the plate alone to be completed. */
    private static JsonObject carInfo(Agent agent, String plate) {
        if (plate.isEmpty()) {
            throw new AgentServer.ApiError(422, "Enter a plate number");
        }
        JsonObject info = Json.obj("license_no", plate, "plan_id", 0);
        JsonObject customer = agent.customerByPlate(plate);
        // the app's form reads every field: the plate alone has them empty
        for (String key : new String[]{"license_owner", "credentislas_num", "insured_mobile", "car_vin", "model_name",
                "engine_no", "register_date"}) {
            info.addProperty(key, customer == null ? "" : Json.str(customer, key));
        }
        if (customer != null) {
            for (JsonElement car : customer.getAsJsonArray("cars")) {
                if (plate.equals(Json.str(car.getAsJsonObject(), "license_no"))) {
                    info.addProperty("plan_id", Json.integer(car.getAsJsonObject(), "plan_id"));
                }
            }
        }
        return info;
    }

    private static int cityOf(AgentServer.Call c) {
        int city = AgentServer.parse(c.q("city_id"), Json.integer(c.agent.profile, "city_id"));
        if (city == 0) {
            throw new AgentServer.ApiError(422, "Choose a city first");
        }
        return city;
    }

    private static JsonObject team(AgentServer s, Agent agent) {
        JsonObject team = s.teams.get(agent.teamId);
        if (team == null) {
            throw new AgentServer.ApiError(404, "You are not in a team");
        }
        return team;
    }

    private static void captainOnly(JsonObject team, Agent agent) {
        if (Json.integer(team, "captain") != agent.id) {
            throw new AgentServer.ApiError(422, "Only the captain can do this");
        }
    }

    private static String link(AgentServer s, JsonObject team) {
        String image = Json.str(team, "image");
        return image.isEmpty() ? "" : s.baseUrl() + "files/" + image;
    }

    private static JsonObject teamView(AgentServer s, JsonObject team) {
        float premium = 0;
        for (JsonElement member : team.getAsJsonArray("members")) {
            Agent a = s.agentById(member.getAsInt());
            premium += a == null ? 0 : a.monthPremium();
        }
        return Json.obj("id", team.get("id"), "name", team.get("name"), "image", team.get("image"),
                "image_link", link(s, team), "members_count", team.getAsJsonArray("members").size(),
                "premium_cur", premium, "premium_net", premium, "captain", team.get("captain"));
    }
}

/*
 * Part of the stand-in for the app's REST server (see AgentServer): the dictionaries it holds
 * (end codes, cities, plate prefixes, companies, regions, home items, vehicle models, the plan
 * template) and the pool of car owners that agents obtain customers from.
 * Plain stand-ins, with no real service behind them: the home page's items (homeItems: numbered
 * guides, gallery, daily news and promotions, each a page of the server, standing for the editors'
 * content) and the car models list (vehicleModels: two models with their purchase prices, standing
 * for the vehicle model database the app looks a car up in).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class Data {

    /**
     * End codes: the first level says how the call went, and decides the customer's list. The app
     * asks for a booking time under the first levels 1000 and 2000 and hides it under 3000 and 4000.
     */
    static final int CONNECTED = 1000;
    static final int FAILED = 2000;
    static final int NOT_REACHED = 3000;
    static final int WRONG_NUMBER = 4000;

    final JsonArray endCodes = Json.arr(
            Json.obj("id", CONNECTED, "name", "Connected", "sons", Json.arr(
                    Json.obj("id", 1100, "name", "Interested", "sons", Json.arr(
                            Json.obj("id", 1110, "name", "Wants a quote", "sons", Json.arr()),
                            Json.obj("id", 1120, "name", "Call back later", "sons", Json.arr()))),
                    Json.obj("id", 1200, "name", "Renewed elsewhere", "sons", Json.arr(
                            Json.obj("id", 1210, "name", "Renewed with the old insurer", "sons", Json.arr()))))),
            Json.obj("id", FAILED, "name", "Failed", "sons", Json.arr(
                    Json.obj("id", 2100, "name", "Not interested", "sons", Json.arr(
                            Json.obj("id", 2110, "name", "Price too high", "sons", Json.arr()),
                            Json.obj("id", 2120, "name", "Sold the car", "sons", Json.arr()))))),
            Json.obj("id", NOT_REACHED, "name", "Not reached", "sons", Json.arr(
                    Json.obj("id", 3100, "name", "No answer", "sons", Json.arr(
                            Json.obj("id", 3110, "name", "Switched off", "sons", Json.arr()),
                            Json.obj("id", 3120, "name", "Busy", "sons", Json.arr()))))),
            Json.obj("id", WRONG_NUMBER, "name", "Wrong number", "sons", Json.arr(
                    Json.obj("id", 4100, "name", "Number not in use", "sons", Json.arr()))));

    final JsonArray cities = Json.arr(
            Json.obj("id", 320100, "name", "Nanjing", "checked", false),
            Json.obj("id", 320300, "name", "Xuzhou", "checked", false),
            Json.obj("id", 330100, "name", "Hangzhou", "checked", false),
            Json.obj("id", 110100, "name", "Beijing", "checked", false));

    final JsonArray carNumberPrefixes = Json.arr(
            Json.obj("provinceShortName", "苏", "letters", Json.arr("A", "B", "C")),
            Json.obj("provinceShortName", "浙", "letters", Json.arr("A", "B")),
            Json.obj("provinceShortName", "京", "letters", Json.arr("A", "B", "C", "E")));

    final JsonArray ages = Json.arr(
            Json.obj("name", "1970s", "value", 70), Json.obj("name", "1980s", "value", 80),
            Json.obj("name", "1990s", "value", 90));

    final JsonArray companies = Json.arr(
            Json.obj("id", 1, "name", "Eastern Mutual", "logo", "", "logo_link", "", "commission_rate", 0.12,
                    "discount_rate", 0.05, "status", true),
            Json.obj("id", 2, "name", "Harbour Insurance", "logo", "", "logo_link", "", "commission_rate", 0.10,
                    "discount_rate", 0.08, "status", true),
            Json.obj("id", 3, "name", "Golden Shield", "logo", "", "logo_link", "", "commission_rate", 0.15,
                    "discount_rate", 0.0, "status", true));

    final JsonArray regions = Json.arr(
            Json.obj("id", 32, "name", "Jiangsu", "sons", Json.arr(
                    Json.obj("id", 320100, "name", "Nanjing"), Json.obj("id", 320300, "name", "Xuzhou"))),
            Json.obj("id", 33, "name", "Zhejiang", "sons", Json.arr(Json.obj("id", 330100, "name", "Hangzhou"))),
            Json.obj("id", 11, "name", "Beijing", "sons", Json.arr(Json.obj("id", 110100, "name", "Beijing"))));

    final JsonArray vehicleModels = Json.arr(
            Json.obj("vehicle_no", "VM-1001", "vehicle_name", "Sedan 1.6L manual", "vehicle_alias", "Sedan",
                    "vehicle_exhaust", "1.6L", "purchase_price", "98000"),
            Json.obj("vehicle_no", "VM-1002", "vehicle_name", "Sedan 2.0L automatic", "vehicle_alias", "Sedan",
                    "vehicle_exhaust", "2.0L", "purchase_price", "156000"));

    /** Items of the home page by kind: gallery, guides, daily news, promotions (the app shows two). */
    JsonArray homeItems(String kind, String baseUrl) {
        JsonArray items = new JsonArray();
        for (int i = 1; i <= ("promotions".equals(kind) ? 2 : 3); i++) {
            items.add(Json.obj("id", i, "title", cap(kind) + " " + i, "cover", "",
                    "url", baseUrl + "html/" + kind + "-" + i));
        }
        return items;
    }

    private static final String[] SURNAMES = {"Wang", "Li", "Zhang", "Liu", "Chen", "Yang", "Zhao", "Huang"};
    private static final String[] GIVEN = {"Wei", "Fang", "Min", "Jing", "Lei", "Qiang", "Yan", "Jun"};

    /** The car owners of a city that no agent has yet, made from the city id and an index. */
    JsonObject poolCustomer(int cityId, int index) {
        String prefix = cityId / 10000 == 32 ? "苏" : cityId / 10000 == 33 ? "浙" : "京";
        String plate = prefix + (char) ('A' + (cityId / 100) % 3) + String.format("%05d", (cityId % 1000) * 100 + index);
        Calendar expire = Calendar.getInstance();
        expire.add(Calendar.DAY_OF_YEAR, 20 + index * 11 % 60);
        return Json.obj(
                "license_owner", SURNAMES[index % SURNAMES.length] + " " + GIVEN[(index / 2) % GIVEN.length],
                "license_no", plate, "new_mobile", String.format("139%08d", cityId % 1000 * 1000 + index),
                "insured_mobile", String.format("139%08d", cityId % 1000 * 1000 + index), "gender", index % 2 == 0 ? "male" : "female",
                "model_name", ((JsonObject) vehicleModels.get(index % 2)).get("vehicle_name").getAsString(),
                "purchase_price", ((JsonObject) vehicleModels.get(index % 2)).get("purchase_price").getAsString(),
                "car_vin", String.format("LSV%014d", cityId * 100L + index), "engine_no", "EN" + (cityId + index),
                "register_date", (2012 + index % 8) + "-05-1" + index % 10,
                "business_expire_date", date(expire.getTime()), "company_id", 1 + index % 3,
                "company_name", ((JsonObject) companies.get(index % 3)).get("name").getAsString(),
                "credentislas_num", String.format("3201%02d1985%02d%02d%03d%d", index % 90, 1 + index % 12,
                        1 + index % 28, index, index % 10),
                "address", "No. " + (index + 1) + " Renewal Road", "city_id", cityId, "source", "app");
    }

    /**
     * The plan template: groups of insurances, each with its amounts. The amount (insured) of an
     * item is what a quote reads: 1 = covered for the flat covers, else the sum insured in 10,000.
     */
    JsonArray planTemplate() {
        return Json.arr(
                Json.arr(insurance("Compulsory cover", "jiao_qiang", null, item("Covered", 1, true))),
                Json.arr(
                        insurance("Own damage", "che_sun", "bu_ji_mian_che_sun",
                                item("Not covered", 0, false), item("Covered", 1, true)),
                        insurance("Third party", "san_zhe", "bu_ji_mian_san_zhe",
                                item("Not covered", 0, false), item("500,000", 50, true), item("1,000,000", 100, false)),
                        insurance("Driver", "si_ji", "bu_ji_mian_si_ji",
                                item("Not covered", 0, true), item("10,000", 1, false), item("50,000", 5, false)),
                        insurance("Passengers", "cheng_ke", "bu_ji_mian_cheng_ke",
                                item("Not covered", 0, true), item("10,000 each", 1, false)),
                        insurance("Theft", "dao_qiang", "bu_ji_mian_dao_qiang",
                                item("Not covered", 0, true), item("Covered", 1, false))),
                Json.arr(
                        insurance("Glass", "bo_li", null, item("Not covered", 0, true), item("Covered", 1, false)),
                        insurance("Scratches", "hua_hen", "bu_ji_mian_hua_hen",
                                item("Not covered", 0, true), item("5,000", 5000, false)),
                        insurance("Self-ignition", "zi_ran", "bu_ji_mian_zi_ran",
                                item("Not covered", 0, true), item("Covered", 1, false)),
                        insurance("Water damage", "she_shui", "bu_ji_mian_she_shui",
                                item("Not covered", 0, true), item("Covered", 1, false))));
    }

    private static JsonObject insurance(String name, String alias, String sdewAlias, JsonObject... items) {
        return Json.obj("name", name, "alias", alias, "intro", name + " cover", "rate", 0,
                "sdew", sdewAlias == null ? null : Json.obj("alias", sdewAlias, "checked", false),
                "plans", Json.arr((Object[]) items));
    }

    private static JsonObject item(String name, int insured, boolean checked) {
        return Json.obj("name", name, "insured", insured, "checked", checked);
    }

    /** The cities of the plan, each with the companies that quote there. */
    JsonArray planCities() {
        JsonArray result = new JsonArray();
        for (int i = 0; i < cities.size(); i++) {
            JsonObject city = cities.get(i).getAsJsonObject();
            JsonArray companyList = new JsonArray();
            for (int c = 0; c < companies.size(); c++) {
                JsonObject company = companies.get(c).getAsJsonObject();
                companyList.add(Json.obj("id", company.get("id"), "name", company.get("name"),
                        "commission_rate", company.get("commission_rate"), "checked", false));
            }
            result.add(Json.obj("id", city.get("id"), "name", city.get("name"), "checked", false,
                    "companies", companyList));
        }
        return result;
    }

    JsonObject company(int id) {
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                return companies.get(i).getAsJsonObject();
            }
        }
        throw new AgentServer.ApiError(422, "Unknown company");
    }

    String cityName(int id) {
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                return cities.get(i).getAsJsonObject().get("name").getAsString();
            }
        }
        throw new AgentServer.ApiError(422, "Unknown city");
    }

    /** The first level of an end code (CONNECTED, FAILED, NOT_REACHED or WRONG_NUMBER), or 0 if unknown. */
    int endCodeLevel(int id) {
        for (int i = 0; i < endCodes.size(); i++) {
            JsonObject top = endCodes.get(i).getAsJsonObject();
            if (contains(top, id)) {
                return top.get("id").getAsInt();
            }
        }
        return 0;
    }

    String endCodeName(int id) {
        JsonObject found = find(endCodes, id);
        return found == null ? "" : found.get("name").getAsString();
    }

    /** Whether an end code is this one or lies under it. */
    boolean isUnder(int code, int parent) {
        JsonObject node = find(endCodes, parent);
        return node != null && contains(node, code);
    }

    private static boolean contains(JsonObject node, int id) {
        return node.get("id").getAsInt() == id || find(node.getAsJsonArray("sons"), id) != null;
    }

    private static JsonObject find(JsonArray nodes, int id) {
        for (int i = 0; i < nodes.size(); i++) {
            JsonObject node = nodes.get(i).getAsJsonObject();
            if (node.get("id").getAsInt() == id) {
                return node;
            }
            JsonObject inner = find(node.getAsJsonArray("sons"), id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The expiry months that the customer filter offers: this month and the next five, yyyy-MM. */
    List<String> expireMonths() {
        List<String> months = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            months.add(new SimpleDateFormat("yyyy-MM", Locale.US).format(c.getTime()));
            c.add(Calendar.MONTH, 1);
        }
        return months;
    }

    static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
    }

    static String today() {
        return date(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String cap(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1).replace('-', ' ');
    }
}

/*
 * Part of the stand-in for the app's REST server (see AgentServer): small helpers to build and
 * read the Gson trees that the server keeps its records in.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * Builders pass every value through of(), which maps null to JSON null, lists to arrays and other
 * objects to their toString text; readers give an empty string, zero or false for a missing or
 * null key.
 */
final class Json {

    private Json() {
    }

    /** An object from alternating keys and values. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], of(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(of(v));
        }
        return a;
    }

    static JsonArray arr(List<?> values) {
        return arr(values.toArray());
    }

    static JsonElement of(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof List) {
            return arr((List<?>) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int integer(JsonObject o, String key) {
        String s = str(o, key);
        if (s.isEmpty()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double number(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}

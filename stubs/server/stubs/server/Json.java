// Part of the stand-in for the app's server (see StubServer): small helpers over gson's tree.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collection;

final class Json {

    private Json() {
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            put(o, (String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    static JsonObject put(JsonObject o, String key, Object value) {
        if (value == null) {
            o.add(key, null);
        } else if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else if (value instanceof Collection) {
            o.add(key, array((Collection<?>) value));
        } else {
            o.addProperty(key, value.toString());
        }
        return o;
    }

    static JsonArray array(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(item instanceof JsonElement ? (JsonElement) item : new JsonParser().parse(String.valueOf(item)));
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    /** A whole number from a request parameter; "", "null" or text give 0. */
    static int toInt(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

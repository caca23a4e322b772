/*
 * fromJson creates the object through its public no-argument constructor. For each public instance
 * field whose name is a key in the JSON, it sets String, int, long, float and boolean values;
 * fields of other types, and fields with no matching key, keep their defaults. toJson puts the
 * value of every public instance field under the field's name.
 */
package app.ads.mediation;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Maps a JSON object onto the public fields of a plain data class (String and primitive fields)
 * and back.
 */
public final class JsonUtils {
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // This variant logs and returns null on bad JSON, a failed construction or a
            // mismatched value, while the JSONObject variant throws instead.
            return fromJson(new JSONObject(json), type);
        } catch (Exception e) {
            AdLogger.logError("fromJson error", e);
            return null;
        }
    }

    public static <T> T fromJson(JSONObject json, Class<T> type) throws Exception {
        T object = type.newInstance();
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) continue;
            Class<?> t = field.getType();
            String name = field.getName();
            // The typed getters throw on values they cannot convert, which aborts the whole
            // mapping; floats are read through getDouble and narrowed.
            if (t == String.class) field.set(object, json.getString(name));
            else if (t == int.class) field.setInt(object, json.getInt(name));
            else if (t == long.class) field.setLong(object, json.getLong(name));
            else if (t == float.class) field.setFloat(object, (float) json.getDouble(name));
            else if (t == boolean.class) field.setBoolean(object, json.getBoolean(name));
        }
        return object;
    }

    public static String toJson(Object object) {
        JSONObject json = new JSONObject();
        try {
            for (Field field : object.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    // If one field fails, the loop stops, and the fields put so far are still
                    // returned.
                    json.put(field.getName(), field.get(object));
                }
            }
        } catch (Exception e) {
            AdLogger.logError("toJson error", e);
        }
        return json.toString();
    }
}

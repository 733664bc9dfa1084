package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class JsonStringReader {
    public static final String getString(String key, JsonObject json) {
        JsonElement element = json.get(key);
        // A missing key or an element that is not a JsonPrimitive yields null.
        if (element == null || !(element instanceof JsonPrimitive)) {
            return null;
        }
        return element.getAsString();
    }
}

// Stand-in for HybridKit's JSON converter for Lynx (not in this build): JSON objects and arrays become the Lynx bridge's
// Java-side maps and arrays, nested values included (JSONObject.NULL becomes null).
package X;

import com.zenlafen.react.bridge.JavaOnlyArray;
import com.zenlafen.react.bridge.JavaOnlyMap;
import com.zenlafen.react.bridge.WritableArray;
import com.zenlafen.react.bridge.WritableMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LynxJsonConverter {
    public static WritableMap convertJSONObject2JavaOnlyMap(JSONObject object) {
        JavaOnlyMap map = new JavaOnlyMap();
        if (object == null) {
            return map;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.putValue(key, convert(object.opt(key)));
        }
        return map;
    }

    public static WritableArray convertJSONArray2JavaOnlyArray(JSONArray array) {
        JavaOnlyArray result = new JavaOnlyArray();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            result.pushValue(convert(array.opt(i)));
        }
        return result;
    }

    private static Object convert(Object value) {
        if (value instanceof JSONObject) {
            return convertJSONObject2JavaOnlyMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return convertJSONArray2JavaOnlyArray((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }
}

/*
 * Converts a JSON object to a map; CrashState keeps these per crash type.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

public interface JsonMapper {
    Map map(JSONObject json);
}

package app.core;

import org.json.JSONObject;

public interface JsonCallback3 {
    void report(JSONObject json);
}

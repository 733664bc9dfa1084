// Stand-in for ByteDance's region SDK event listener: gets each SDK event with its string and long params.
package app.core;

import org.json.JSONException;

import java.util.Map;

public interface EventReporter2 {
    void reportEvent(String eventName, Map<String, ?> stringParams, Map<String, Long> longParams) throws JSONException;
}

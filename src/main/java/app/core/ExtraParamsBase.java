/*
 * Adds a key/value pair to the params map of the EventRecord3 this object must be, and throws
 * IllegalStateException while that map is still null.
 */
package app.core;

import java.util.Map;

public abstract class ExtraParamsBase {

    public final void putParam(String key, String value) {
        Map<String, String> currentParams = ((EventRecord3) this).params;
        if (currentParams == null) {
            throw new IllegalStateException("");
        }
        currentParams.put(key, value);
    }
}

/*
 * Accepts a JSON result, asks the resource manager for the view's property collector and lets
 * UserPropertyCallback copy the JSON's scalar fields into it; non-JSON results fail the
 * continuation.
 */
package app.core;

import java.util.Iterator;

import org.json.JSONObject;

public final class UserPropertyJsonHandler implements ResultHandler {
    public final ViewRef<?> view;
    public final boolean useQualifiedName;

    public UserPropertyJsonHandler(ViewRef<?> view, boolean useQualifiedName) {
        this.view = view;
        this.useQualifiedName = useQualifiedName;
    }

    /**
     * Adds each scalar entry of the object as a string property named prefix, underscore, key.
     */
    public static void addJsonProperties(PerfCollector collector, JSONObject json, String prefix) {
        Iterator<String> keys = json.keys();

        while(keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            // Nested objects, arrays, JSON null and other number types are skipped; for example,
            // {"age":30,"tags":[1]} with prefix "user" adds only "user_age" with the value "30".
            if (value != null && (value instanceof Long || value instanceof Integer || value instanceof Float || value instanceof Double || value instanceof String || value instanceof Boolean)) {
                String propertyName = prefix + "_" + key;
                collector.addProperty(String.valueOf(value), propertyName);
            }
        }

    }

    @Override
    public final void handleResult(Object result, Continuation continuation) {
        if (result != null && result instanceof JSONObject) {
            ResourceManager.queryProperty(ResourceManager.instance, this.view.name, new UserPropertyCallback<>(this, result, continuation));
        } else {
            continuation.fail();
        }

    }
}

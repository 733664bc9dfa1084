/*
 * Stores a long for a view under a name taken from a JSON result, writing it directly through
 * ResourceManager.putLong rather than through a callback. Without the qualified-name flag, the
 * name comes from "key" and gets a "user_" prefix; with it, "qualifiedName" is used as is. Only
 * failures are reported to the continuation; a successful write calls nothing on it.
 */
package app.core;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class JsonEventHandler implements ResultHandler {
    public final ViewRef<?> view;
    public final boolean useQualifiedName;

    public JsonEventHandler(ViewRef<?> view, boolean useQualifiedName) {
        this.view = view;
        this.useQualifiedName = useQualifiedName;
    }

    @Override
    public final void handleResult(Object o, Continuation continuation) {
        if (o != null && o instanceof JSONObject) {
            String viewName = this.view.name;
            if (!this.useQualifiedName) {
                JSONObject json = (JSONObject) o;
                String key = json.optString("key");
                if (!StringsKt.isBlank(key) && key != null) {
                    // Falls back to a numeric "name" field when "value" is absent, not numeric or
                    // negative, since optLong gives -1 in those cases.
                    long value = json.optLong("value", -1L);
                    if (value < 0L) {
                        value = json.optLong("name", -1L);
                    }
                    // Zero counts as unusable here, so {"key":"start","value":0} stores the
                    // current time under "user_start", while {"key":"start","value":5} stores 5.
                    if (value > 0L) {
                        ResourceManager.putLong(ResourceManager.instance, viewName, "user_".concat(key), value);
                    } else {
                        // Without a usable value the current time is stored.
                        ResourceManager.putLong(ResourceManager.instance, viewName, "user_".concat(key), System.currentTimeMillis());
                    }
                } else {
                    continuation.fail();
                }
            } else {
                JSONObject json = (JSONObject) o;
                String eventName = json.optString("qualifiedName");
                if (!StringsKt.isBlank(eventName) && eventName != null) {
                    // A missing "value" stores the current time, but a value that is present and
                    // negative or not numeric fails instead, unlike the unqualified branch.
                    if (!json.has("value")) {
                        ResourceManager.putLong(ResourceManager.instance, viewName, eventName, System.currentTimeMillis());
                    } else {
                        ResourceManager manager = ResourceManager.instance;
                        Long value = json.optLong("value", -1L);
                        if (value >= 0L) {
                            ResourceManager.putLong(manager, viewName, eventName, value.longValue());
                        } else {
                            continuation.fail();
                        }
                    }
                } else {
                    continuation.fail();
                }
            }
        } else {
            continuation.fail();
        }
    }
}

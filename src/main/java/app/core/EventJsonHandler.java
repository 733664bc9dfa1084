/*
 * Validates a JSON event result and, when it has a non-blank name and a non-negative numeric
 * value, asks the resource manager for the view's property collector. It hands the name, value and
 * continuation to an EventNameCallback, which records the value. Any malformed input fails the
 * continuation instead.
 */
package app.core;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class EventJsonHandler implements ResultHandler {
    public final ViewRef<?> view;
    public final boolean useQualifiedName;

    public EventJsonHandler(ViewRef<?> view, boolean useQualifiedName) {
        this.view = view;
        this.useQualifiedName = useQualifiedName;
    }

    @Override
    public final void handleResult(Object result, Continuation continuation) {
        if (result != null && result instanceof JSONObject) {
            String eventName;
            // The flag picks the key: "qualifiedName" when set, otherwise "name"; the callback
            // later applies the matching prefix rule.
            if (!this.useQualifiedName) {
                eventName = ((JSONObject)result).optString("name");
            } else {
                eventName = ((JSONObject)result).optString("qualifiedName");
            }

            if (!StringsKt.isBlank(eventName) && eventName != null) {
                // optLong returns -1 when "value" is missing or not numeric, so those cases fail
                // here, while zero is accepted.
                Long value = ((JSONObject)result).optLong("value", -1L);
                if (value >= 0L) {
                    long longValue = value;
                    ResourceManager.queryProperty(ResourceManager.instance, this.view.name, new EventNameCallback<>(this, eventName, longValue, continuation));
                } else {
                    continuation.fail();
                }
            } else {
                continuation.fail();
            }
        } else {
            continuation.fail();
        }

    }
}

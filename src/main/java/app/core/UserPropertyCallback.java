/*
 * Finishes a lookup started by UserPropertyJsonHandler: when the property collector arrives, it
 * copies scalar fields from the captured JSON into it, with the parent's flag choosing which
 * object and prefix to use.
 */
package app.core;

import org.json.JSONObject;

public final class UserPropertyCallback<T> implements ValueCallback {
    public final Object data;
    public final Continuation continuation;
    public final UserPropertyJsonHandler parent;

    public UserPropertyCallback(UserPropertyJsonHandler parent, Object data, Continuation continuation) {
        this.parent = parent;
        this.data = data;
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Object value) {
        PerfCollector collector = (PerfCollector)value;
        if (collector != null) {
            if (!this.parent.useQualifiedName) {
                // Unqualified mode copies the top-level fields under the "user" prefix.
                UserPropertyJsonHandler.addJsonProperties(collector, (JSONObject)this.data, "user");
            } else {
                // Qualified mode copies the nested "value" object and prefixes its keys with the
                // "path" string; for example, path "cart" and value {"items":3} give "cart_items".
                UserPropertyJsonHandler.addJsonProperties(collector, ((JSONObject)this.data).optJSONObject("value"), ((JSONObject)this.data).optString("path"));
            }
        } else {
            this.continuation.fail();
        }

    }
}

/*
 * Header provider that writes nothing into the JSON and just reports success.
 */
package app.core;

import org.json.JSONObject;

public final class NoopHeaderProvider extends JsonConfigItem {
    public NoopHeaderProvider() {
        super(true, false);
    }

    @Override
    public final boolean applyJson(JSONObject result) {
        return true; // NOP
    }
}

/*
 * Base for configuration items applied from JSON: prepare is an optional hook that does nothing by
 * default, and subclasses implement applyJson. The no-argument constructor marks the item required
 * and not skippable, while the two-argument one sets both flags directly.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonConfigItem {
    public final boolean required;
    public final boolean skippable;
    public boolean enabled;
    public boolean updated;

    public JsonConfigItem() {
        this.required = true;
        this.skippable = false;
        this.updated = false;
    }

    public JsonConfigItem(boolean required, boolean skippable) {
        this.required = required;
        this.skippable = skippable;
    }

    public void prepare(JSONObject json) {
    }

    /**
     * Writes into json. The result is stored as enabled.
     */
    public abstract boolean applyJson(JSONObject json) throws JSONException;
}

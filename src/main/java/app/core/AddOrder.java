/*
 * Incremental config order that writes a value into a JSON config at the top level, one level down
 * under firstKey, or as an entry in the dispatch-actions array. apply reports malformed orders
 * through the result code instead of throwing; a JSONException from put still propagates.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** "add": sets firstKey (or secondKey inside it) to value; a dispatch action replaces the one with its sign. */
public final class AddOrder extends IncrOrder {
    public final Object value;

    public AddOrder(Object value, String firstKey, String secondKey, String actionSign) {
        super(firstKey, secondKey, actionSign);
        this.value = value;
    }

    @Override
    public final OrderType getOrderType() {
        return OrderType.INCR_ADD_ORDER;
    }

    @Override
    public final IncrUpdateResult apply(JSONObject config) throws JSONException {
        // Dispatch actions are checked first, so secondKey plays no part for them.
        if (DISPATCH_ACTIONS.equals(this.firstKey)) {
            // Only a JSON object can be an action; any other value leaves config untouched.
            if (!(this.value instanceof JSONObject)) {
                return IncrUpdateResult.INCR_UPDATE_ILLEGAL_ORDER;
            }
            JSONArray actions = actionsWithoutSign(config);
            actions.put(this.value);
            config.put(this.firstKey, actions);
            return IncrUpdateResult.INCR_UPDATE_SUCCESS;
        }
        // An empty or null secondKey means a top-level put, e.g. firstKey "a" with value 3 gives
        // {"a":3}, replacing any earlier value.
        if (TextUtils.isEmpty(this.secondKey)) {
            // With org.json, a null value removes the key instead of storing it.
            config.put(this.firstKey, this.value);
            return IncrUpdateResult.INCR_UPDATE_SUCCESS;
        }
        Object section = config.opt(this.firstKey);
        // A missing section is created and stored first, so "a", "b", 3 on {} gives {"a":{"b":3}}.
        if (section == null) {
            section = new JSONObject();
            config.put(this.firstKey, section);
        }
        // An existing non-object section, e.g. {"a":5}, is left as it is and the order is
        // rejected.
        if (!(section instanceof JSONObject)) {
            return IncrUpdateResult.INCR_UPDATE_ILLEGAL_ORDER;
        }
        ((JSONObject) section).put(this.secondKey, this.value);
        return IncrUpdateResult.INCR_UPDATE_SUCCESS;
    }
}

/*
 * The base type for one order of an incremental config update. Subclasses report their kind
 * through getOrderType, and their apply receives the config JSON, returns an IncrUpdateResult and
 * may throw JSONException. The keys and sign are fixed at construction. actionsWithoutSign is the
 * shared helper for orders on the dispatch list: it builds a new array and leaves the config's own
 * array untouched.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order of an incremental TNC update: it changes firstKey of the config data, or secondKey inside it. Orders on
 * "ttnet_dispatch_actions" (a list of actions) address the action whose "action_sign" equals the order's.
 */
public abstract class IncrOrder {
    public static final String DISPATCH_ACTIONS = "ttnet_dispatch_actions";

    public final String firstKey;
    public final String secondKey;
    public final String actionSign;

    public IncrOrder(String firstKey, String secondKey, String actionSign) {
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.actionSign = actionSign;
    }

    public abstract OrderType getOrderType();

    public abstract IncrUpdateResult apply(JSONObject config) throws JSONException;

    /** The actions of the dispatch list other than the one carrying this order's sign. */
    public final JSONArray actionsWithoutSign(JSONObject config) {
        // optJSONArray gives null for a missing or non-array value, which yields an empty result.
        JSONArray actions = config.optJSONArray(DISPATCH_ACTIONS);
        JSONArray kept = new JSONArray();
        if (actions != null) {
            for (int i = 0; i < actions.length(); i++) {
                JSONObject action = actions.optJSONObject(i);
                // Non-object entries are kept, and so are objects whose sign differs or is absent.
                // For example, sign "b" on [{a}, {b}, 7] keeps [{a}, 7].
                if (action == null || !this.actionSign.equals(action.optString("action_sign"))) {
                    // opt(i) adds the original element, so kept objects are shared with the
                    // config's array.
                    kept.put(actions.opt(i));
                }
            }
        }
        return kept;
    }
}

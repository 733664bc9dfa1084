/*
 * Deletes from a JSON config in place, as one incremental-update order. apply picks a case by key.
 * The dispatch-actions key is rewritten through actionsWithoutSign. A null or empty secondKey
 * removes all of firstKey. Otherwise secondKey is removed from the object under firstKey.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** "remove": drops firstKey (or secondKey inside it); a dispatch action is dropped by its sign. */
public final class RemoveOrder extends IncrOrder {

    public RemoveOrder(String firstKey, String secondKey, String actionSign) {
        super(firstKey, secondKey, actionSign);
    }

    @Override
    public final OrderType getOrderType() {
        return OrderType.INCR_REMOVE_ORDER;
    }

    @Override
    public final IncrUpdateResult apply(JSONObject config) throws JSONException {
        if (DISPATCH_ACTIONS.equals(this.firstKey)) {
            config.put(this.firstKey, actionsWithoutSign(config));
            return IncrUpdateResult.INCR_UPDATE_SUCCESS;
        }
        if (TextUtils.isEmpty(this.secondKey)) {
            config.remove(this.firstKey);
            return IncrUpdateResult.INCR_UPDATE_SUCCESS;
        }
        Object section = config.opt(this.firstKey);
        if (section instanceof JSONObject) {
            ((JSONObject) section).remove(this.secondKey);
            return IncrUpdateResult.INCR_UPDATE_SUCCESS;
        }
        // A missing section counts as success, since nothing is left to remove. A section that
        // exists but is not a JSON object, such as a string or an array, makes the order illegal.
        return section == null ? IncrUpdateResult.INCR_UPDATE_SUCCESS : IncrUpdateResult.INCR_UPDATE_ILLEGAL_ORDER;
    }
}

/*
 * optString gives "" for a missing action_sign, so actions without one sort first. Ties fall back
 * to comparing canonical JSON strings, so two actions compare equal only when their canonical
 * forms match.
 */
package app.core;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Puts dispatch actions in one fixed order before the config is hashed: by "action_sign", then by their canonical
 * JSON, so the same set of actions always hashes the same.
 */
public final class DispatchActionComparator implements Comparator<JSONObject> {
    @Override
    public final int compare(JSONObject first, JSONObject second) {
        int bySign = first.optString("action_sign").compareTo(second.optString("action_sign"));
        if (bySign != 0) {
            return bySign;
        }
        return TncConfigUpdater.toCanonicalJson(first).compareTo(TncConfigUpdater.toCanonicalJson(second));
    }
}

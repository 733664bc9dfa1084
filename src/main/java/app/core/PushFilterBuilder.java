/*
 * Adds the push's rule_id, read from its URI, to a log parameter map.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Log parameters of a push. addDefaultParams fills them from the push URI when the notification
 * carried none: the rule_id query parameter (the push rule the message was sent under).
 */
public final class PushFilterBuilder {
    public static void addDefaultParams(String url, Map<String, String> params) {
        String ruleId = Uri.parse(url).getQueryParameter("rule_id");
        // An absent or empty rule_id adds nothing, so no existing entry is overwritten by an empty
        // value; a non-empty rule_id replaces any earlier one.
        if (!TextUtils.isEmpty(ruleId)) {
            params.put("rule_id", ruleId);
        }
    }
}

/*
 * Static, insertion-ordered map from each policy key to its rule array.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DecisionCache {
    /** Rules per policy key. */
    public static final Map<PolicyKey, PolicyRule[]> entries = new LinkedHashMap<>();


}

/*
 * Mixes per-event state with static state shared by every instance. The per-event part is an
 * insertion-ordered params map made fresh for each instance. The shared part is the filter key set
 * and the two referrer fields, which are volatile so threads see writes at once.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Params of one launch_log event, and the launch referrer that the next one reports once.
 */
public final class ReferralParams {
    /** Params the launch_log_filterable_params setting lets drop when empty; none until it names some. */
    public static final Set<String> keys = new CopyOnWriteArraySet<>();
    public static volatile String referrer;
    public static volatile boolean referrerReported;

    public final Map<String, String> params = new LinkedHashMap<>();
}

/*
 * Answers whether a caller's API call may proceed by asking the checker stored in the
 * FilterConfig, after turning the extra map into a list with FilterConfig.toFilterList.
 */
package app.core;

import java.util.List;
import java.util.Map;

/**
 * An {@link FilterBase} (access filter) that delegates all decisions to the checker of the configured {@link FilterConfig}.
 *
 * <p>If no checker is present, or the checker fails, the request is approved.</p>
 */
public final class FilterGate implements FilterBase {

    // The configuration that holds the checker.
    public final FilterConfig filter;

    public FilterGate(FilterConfig filter) {
        this.filter = filter;
    }

    /**
     * Determines whether the request is allowed by the configured checker.
     *
     * @return {@code true} when the request is allowed; otherwise {@code false}
     */
    public final boolean isAllowed(String caller,
                            String group,
                            String apiName,
                            Map<String, Object> extra) {
        // No checker means all calls are allowed.
        if (filter.checker == null) {
            return true;
        }
        try {
            // The conversion sits inside the try, so a failure while building the list also lets
            // the call through.
            List configMap = FilterConfig.toFilterList(extra);

            // Forward the request to the configured checker.
            return filter.checker.matches(caller, group, apiName, configMap);
        } catch (Throwable e) {
            // Catching Throwable also covers Errors, so any failure in the checker approves the
            // call.
            return true;
        }
    }
}

/*
 * Groups one AttributionInfo with a Report whose string map collects extra values; both are final
 * fields, so a pass keeps the same pair for its whole life.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * One pass of the pre-install attribution handlers: the attribution so far and the report extras.
 */
public final class AttributionPass {
    public final AttributionInfo attribution = new AttributionInfo();
    public final Report report = new Report();

    public static final class Report {
        public final Map<String, String> extras = new HashMap<>();
    }
}

/*
 * Asks each handler in list order and returns the first RuleResult. A null return means no handler
 * decided.
 */
package X;

import java.util.ArrayList;
import java.util.List;

/**
 * Handlers of the navigation governance area, ordered by priority; the first decision wins.
 */
public final class NavigationGovernor {
    public final List<GovEvent> handlers = new ArrayList<>();

    public RuleResult handle(NavigationRequestBuilder request) {
        // Iterating over a copy lets a handler add or remove handlers without breaking this pass.
        for (GovEvent handler : new ArrayList<>(handlers)) {
            Object decision = handler.handle(request);
            if (decision instanceof RuleResult) {
                return (RuleResult) decision;
            }
        }
        return null;
    }
}

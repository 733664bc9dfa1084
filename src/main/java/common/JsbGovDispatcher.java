/*
 * Returns the first GovDecision a handler gives, in list order, or null when no handler decides.
 */
package common;

import X.GovEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Handlers of the JSB governance area, ordered by priority; the first decision wins.
 */
public final class JsbGovDispatcher {
    public final List<GovEvent> handlers = new ArrayList<>();

    public GovDecision handle(JsbGovEvent event) {
        // Iterates over a copy, so a handler may add or remove handlers during the call without a
        // ConcurrentModificationException.
        for (GovEvent handler : new ArrayList<>(handlers)) {
            Object decision = handler.handle(event);
            if (decision instanceof GovDecision) {
                return (GovDecision) decision;
            }
        }
        return null;
    }
}

/*
 * Walks the handlers in list order. Any result that is not a GovDecision, null included, passes
 * the event on to the next handler.
 */
package common;

import X.GovEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Handlers of the JSI governance area, ordered by priority; the first decision wins.
 */
public final class JsiGovDispatcher {
    public final List<GovEvent> handlers = new ArrayList<>();

    public GovDecision handle(JsiGovEvent event) {
        // The copy is taken first, so the loop sees the list as it was when handle began, even if
        // a handler edits it.
        for (GovEvent handler : new ArrayList<>(handlers)) {
            Object decision = handler.handle(event);
            if (decision instanceof GovDecision) {
                return (GovDecision) decision;
            }
        }
        return null;
    }
}

/*
 * The constructor copies the given list, and execute walks a second fresh copy. Edits to
 * interceptors while a run is in progress therefore never disturb the iteration.
 */
package X;

import java.util.ArrayList;
import java.util.List;

/**
 * The JS injection governance chain: its links in priority order; the first decision wins.
 */
public final class JsInjectionChain {
    public final List interceptors;

    public JsInjectionChain(List interceptors) {
        this.interceptors = new ArrayList<Object>(interceptors);
    }

    public JsInjectionChainResult execute(JsInjectionContext context) {
        for (Object link : new ArrayList<Object>(interceptors)) {
            // Each link is cast to GovEvent, so an element of another type throws
            // ClassCastException.
            Object decision = ((GovEvent) link).handle(context);
            if (decision instanceof JsInjectionChainResult) {
                return (JsInjectionChainResult) decision;
            }
        }
        // Null means no link decided. For links [a, b] where a returns null and b returns a
        // result, b's result is returned.
        return null;
    }
}

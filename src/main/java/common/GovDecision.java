/*
 * Immutable wrapper. A dispatcher treats any handler result of this type as final and asks no
 * further handlers.
 */
package common;

import X.SecurityEventResult;

/**
 * A governance handler's decision on one event: the answer given back to the caller.
 */
public final class GovDecision {
    public final SecurityEventResult response;

    public GovDecision(SecurityEventResult response) {
        this.response = response;
    }
}

/*
 * Base handler that carries a target area and a priority, with a default handle that defers the
 * decision.
 */
package X;

import java.util.Comparator;

/**
 * Governance handler handed to the governance services; only the service of the target's area
 * takes it. A service keeps its handlers ordered by priority and asks each in turn to decide an
 * event; the first non-null decision wins.
 */
public class GovEvent {
    /**
     * Sorts by ascending priority, so lower numbers come first; Integer.compare avoids the
     * overflow that subtracting extreme values could cause.
     */
    public static final Comparator<GovEvent> PRIORITY_ORDER =
            (a, b) -> Integer.compare(a.priority, b.priority);

    /**
     * Each handler gets its own non-null target, but the target's govType stays null until it is
     * set.
     */
    public GovTarget target = new GovTarget();
    public int priority;

    public GovTarget getTarget() {
        return target;
    }

    /**
     * The decision on one event, or null to leave it to the next handler.
     */
    public Object handle(Object event) {
        // The default always defers; a subclass must override this method to make a decision.
        return null;
    }
}

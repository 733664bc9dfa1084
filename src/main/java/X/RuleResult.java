/*
 * Wraps one SecurityEventResult; RouterGov.dispatch stops at the first handler that returns one.
 */
package X;

/**
 * A governance rule's decision: the answer given back to the Spark security caller.
 */
public final class RuleResult {
    public final SecurityEventResult result;

    public RuleResult(SecurityEventResult result) {
        this.result = result;
    }
}

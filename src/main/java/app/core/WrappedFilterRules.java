/*
 * Builds BaseRules from a FilterRules instance, passing it straight to the superclass.
 */
package app.core;

public final class WrappedFilterRules extends BaseRules {
    public WrappedFilterRules(FilterRules filterRules) {
        super(filterRules);
    }
}

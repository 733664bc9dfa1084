/*
 * Wraps a list of rule definitions; the unchecked cast keeps the same list object and does not
 * copy it.
 */
package app.core;

import java.util.List;

public final class RuleBlock {

    public final List<RuleDefinition> rules;

    @SuppressWarnings("unchecked")
    public RuleBlock(List<? extends RuleDefinition> r) {
        this.rules = (List<RuleDefinition>) r;
    }
}

/*
 * Rule of type MatchFieldKeySubset whose evaluation returns True whatever the reader or the
 * context holds.
 */
package app.core;

import java.util.List;

public final class MatchFieldKeySubsetRule extends RuleDefinition {

    public MatchFieldKeySubsetRule(List<UnsignedInt> entries) {
        super(RuleType.MatchFieldKeySubset, entries);
    }

    @Override
    public CompareResult evaluate(ValueReader eventSink5, ValidationRequestContext context) {
        return CompareResult.True;
    }
}

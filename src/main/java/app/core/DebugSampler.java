/*
 * Debugger rule over the given criteria list; evaluate ignores both the operation and the context
 * and returns NoOp.
 */
package app.core;

import java.util.List;

// Debugger rule; evaluation never matches or fails
public final class DebugSampler extends RuleDefinition {

    public DebugSampler(List<RuleCriterion> type) {
        super(RuleType.Debugger, type);
    }

    @Override
    public CompareResult evaluate(RuleOperation operation, EvaluationContext context) {
        return CompareResult.NoOp;
    }
}

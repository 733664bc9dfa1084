/*
 * Rule of type CallBlock whose evaluate ignores its inputs and always returns CompareResult.NoOp.
 */
package app.core;

import java.util.List;

public final class CallBlockRule extends RuleDefinition {
    public final int callBlockIndex;

    public CallBlockRule(List<UnsignedInt> list) {
        super(RuleType.CallBlock, list);
        // Needs a list of at least two elements, or get(1) throws IndexOutOfBoundsException.
        this.callBlockIndex = list.get(1).value;
    }

    @Override
    public CompareResult evaluate(ValueReader eventSink, ValidationRequestContext requestContext) {
        return CompareResult.NoOp;
    }
}

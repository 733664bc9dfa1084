/*
 * A BlockEnd rule definition built from header words; evaluating it does nothing and always
 * returns NoOp.
 */
package app.core;

import java.util.List;

public final class BlockEndFrame extends RuleDefinition {
    public BlockEndFrame(List<UnsignedInt> list) {
        super(RuleType.BlockEnd, list);
    }

    @Override
    public CompareResult evaluate(ValueReader eventSink, ValidationRequestContext requestContext) {
        return CompareResult.NoOp;
    }
}

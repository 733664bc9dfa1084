/*
 * Rule of type HasKey built from UnsignedInt values and a key-parser repository. extract returns
 * readStringList for the given reader, and evaluate runs a HasKeyEvaluation for the reader and
 * request context inside StatsUtils.measureTime$default under the label "HasKeyInstruction.run",
 * casting its result to CompareResult.
 */
package app.core;

import java.util.List;

public final class HasKeyInstruction extends RuleDefinition implements TokenExtractor {
    public final KeyParserRepository keyMap;

    @Override
    public final List<String> extract(ValueReader eventSink5) {
        return readStringList(eventSink5);
    }

    public HasKeyInstruction(List<UnsignedInt> list, KeyParserRepository requestBuilder5) {
        super(RuleType.HasKey, list);
        this.keyMap = requestBuilder5;
    }

    @Override
    public final CompareResult evaluate(ValueReader eventSink5, ValidationRequestContext requestContext4) {
        return (CompareResult) StatsUtils.measureTime$default("HasKeyInstruction.run", false, null, new HasKeyEvaluation(this, eventSink5, requestContext4), 6, null);
    }
}

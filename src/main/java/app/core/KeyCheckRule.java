/*
 * KeyCheck rule that, as a token extractor, reads a list of strings sized by getBits from the
 * reader. Its evaluation runs under a timing measurement labelled KeyCheckInstruction.run, and a
 * ConfigLookupSupplier built from this rule, the reader and the context does the work.
 */
package app.core;

import java.util.List;

public final class KeyCheckRule extends HashCashChallenge implements TokenExtractor {
    public final KeyParserRepository keyCheckSource;

    @Override
    public List<String> extract(ValueReader v) {
        return readStrings(v, getBits());
    }

    public KeyCheckRule(List<UnsignedInt> list, KeyParserRepository source) {
        super(RuleType.KeyCheck, list);
        keyCheckSource = source;
    }

    @Override
    public CompareResult evaluate(ValueReader v, ValidationRequestContext k) {
        return (CompareResult) StatsUtils.measureTime("KeyCheckInstruction.run", false, null, new ConfigLookupSupplier(this, v, k), 6, null);
    }
}

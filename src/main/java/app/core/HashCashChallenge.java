/*
 * Rule definition carrying HashCash parameters: the constructor builds a Comparison nonce from the
 * second value, and getBits and getExpiry read back the third and fourth entries.
 */
package app.core;

import java.util.List;

public abstract class HashCashChallenge extends RuleDefinition {
    public final Comparison nonceData;

    public final int getBits() {
        return this.entries.get(2).value;
    }

    public final int getExpiry() {
        return this.entries.get(3).value;
    }

    public HashCashChallenge(RuleType ruleType, List<UnsignedInt> values) {
        super(ruleType, values);
        this.nonceData = new Comparison(values.get(1).value);
    }
}

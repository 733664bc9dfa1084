/*
 * Finds the RuleType with a given code by scanning values() in declaration order.
 */
package app.core;

public final class RuleTypeLookup {

    public final RuleType fromCode(int code) {
        RuleType[] values = RuleType.values();
        int index = 0;
        int count = values.length;

        RuleType found;
        while (true) {
            if (index >= count) {
                // When nothing matches it returns null rather than throwing, for example for 0x04
                // or 0x0E, so callers must check the result.
                found = null;
                break;
            }

            RuleType element = values[index];
            if (element.code == code) {
                found = element;
                break;
            }

            ++index;
        }

        return found;
    }
}

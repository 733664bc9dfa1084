/*
 * Finds the ValueType whose code equals the given number by scanning the constants in order, and
 * returns null when no constant matches.
 */
package app.core;

public final class TypeLookup {

    public final ValueType findByCode(int code) {
        ValueType[] values = ValueType.values();
        int length = values.length;

        for(int i = 0; i < length; ++i) {
            ValueType type = values[i];
            if (type.code == code) {
                return type;
            }
        }

        // For example, code 2 matches no constant and yields null.
        return null;
    }
}

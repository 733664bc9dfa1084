// Stand-in for the Lynx engine's dynamic value: one prop value of any type, read by its type.
package X;

import com.zenlafen.react.bridge.ReadableType;

public class DynamicValue {
    public final Object value;

    public DynamicValue(Object value) {
        this.value = value;
    }

    /** Integral numbers are Int, other numbers Number, text String; any other value has no type here (null). */
    public ReadableType getType() {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ReadableType.Int;
        }
        if (value instanceof Number) {
            return ReadableType.Number;
        }
        if (value instanceof CharSequence) {
            return ReadableType.String;
        }
        return null;
    }

    public String asString() {
        return (String) value;
    }

    public double asDouble() {
        return ((Number) value).doubleValue();
    }
}

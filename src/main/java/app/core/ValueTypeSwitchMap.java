/*
 * Builds a table from ValueType ordinals to case numbers, from Null 1 to ArrayOfStrings 9, and
 * fills it once when the class initializes. RuleDefinition's readers request Int32, Float, String
 * and ArrayOfStrings values from this same enum.
 */
package app.core;

public final class ValueTypeSwitchMap {

    public static final int[] SWITCH_MAP;

    static {
        // Any ValueType constant that is not listed below keeps slot 0.
        int[] map = new int[ValueType.values().length];
        try {
            // Each assignment is guarded on its own, so a constant missing at runtime throws
            // NoSuchFieldError and leaves only its own slot at 0.
            map[ValueType.Null.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ValueType.Boolean.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ValueType.Int32.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ValueType.Float.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ValueType.String.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ValueType.ArrayOfBooleans.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ValueType.ArrayOfInt32s.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ValueType.ArrayOfFloats.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ValueType.ArrayOfStrings.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        SWITCH_MAP = map;
    }
}

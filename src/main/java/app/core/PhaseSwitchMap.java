/*
 * Builds a table from ActivationState ordinals to case numbers: PRE_ACTIVE 1, ENABLE 2, DISABLE 3.
 */
package app.core;

public final class PhaseSwitchMap {

    public static final int[] SWITCH_MAP;

    static {
        // Slots for constants that are not listed, or that are missing at runtime and skipped by
        // their NoSuchFieldError guard, stay 0.
        int[] map = new int[ActivationState.values().length];
        try {
            map[ActivationState.PRE_ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ActivationState.ENABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ActivationState.DISABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        SWITCH_MAP = map;
    }
}

/*
 * Builds a lookup at class load that maps each ActivationState ordinal to a case number:
 * PRE_ACTIVE to 1, ENABLE to 2 and DISABLE to 3. Any unlisted constant, or one missing at run
 * time, stays at zero.
 */
package app.core;

/** Ordinal switch table for [ActivationState]. */
public final class StateSwitchMap {
    public static final int[] $SwitchMap$app$core$ActivationState;

    static {
        int[] mapping = new int[ActivationState.values().length];
        try {
            mapping[ActivationState.PRE_ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ActivationState.ENABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ActivationState.DISABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$ActivationState = mapping;
    }
}

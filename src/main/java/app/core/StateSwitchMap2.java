/*
 * Maps each ActivationState ordinal to a case number from 1 to 3, filled once at class load; a
 * constant missing at load leaves its slot 0 instead of failing.
 */
package app.core;

public final class StateSwitchMap2 {
    public static final int[] $SwitchMap$app$core$ActivationState;

    static {
        int[] ordinals = new int[ActivationState.values().length];
        try {
            ordinals[ActivationState.PRE_ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivationState.ENABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivationState.DISABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$ActivationState = ordinals;
    }
}

/*
 * Switch lookup for EventLevel: WARN's ordinal maps to 1 and ERROR's to 2, while INFO's slot stays
 * 0. Each store is wrapped so that a constant missing at run time leaves its slot at 0.
 */
package app.core;

public final class EventLevelSwitchMap {
    public static final int[] $SwitchMap$app$core$EventLevel;

    static {
        int[] ordinals = new int[EventLevel.values().length];
        try {
            ordinals[EventLevel.WARN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[EventLevel.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$EventLevel = ordinals;
    }
}

/*
 * Builds a lookup from StartType ordinals to switch case numbers. ColdStart, HotStart and
 * WarmStart get 1 to 3, while NormalStart keeps 0 and so falls to a switch's default branch.
 */
package app.core;

// Maps StartType ordinals to switch case indices.
public final class StartTypeMapping {
    public static final int[] $SwitchMap$app$core$StartType = new int[StartType.values().length];

    static {
        // Separate try blocks keep one unresolved constant from stopping the setup of the others.
        try {
            $SwitchMap$app$core$StartType[StartType.ColdStart.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$StartType[StartType.HotStart.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$StartType[StartType.WarmStart.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Maps each DataSaverMode ordinal to a fixed case number, AUTO to 1 and OFF to 2, so switch
 * statements branch on stable numbers.
 */
package app.core;

public final class DataSaverModeMap {
    public static final int[] $SwitchMap$app$core$DataSaverMode;

    static {
        int[] switchMap = new int[DataSaverMode.values().length];
        try {
            switchMap[DataSaverMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[DataSaverMode.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$core$DataSaverMode = switchMap;
    }
}

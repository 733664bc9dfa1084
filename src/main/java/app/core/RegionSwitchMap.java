package app.core;

/**
 * Maps ConsentRegion ordinals to case numbers 1 to 3. Any other region stays 0 and falls to the
 * default branch.
 */
public final class RegionSwitchMap {
    public static final int[] $SwitchMap$app$core$ConsentRegion;

    static {
        int[] ordinals = new int[ConsentRegion.values().length];
        try {
            ordinals[ConsentRegion.US_ROW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ConsentRegion.HUNGARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ConsentRegion.EU_COOKIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$ConsentRegion = ordinals;
    }
}

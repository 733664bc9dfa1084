/*
 * Switch lookup for LegalRegion: US_ROW's ordinal maps to 1, HUNGARY's to 2 and EU_COOKIES's to 3,
 * while other constants stay 0. Each store is wrapped so that a constant missing at run time
 * leaves its slot at 0 instead of failing class setup.
 */
package app.core;

public final class RegionSwitchMap {
    public static final int[] $SwitchMap$app$core$ConsentRegion;

    static {
        int[] ordinals = new int[LegalRegion.values().length];
        try {
            ordinals[LegalRegion.US_ROW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LegalRegion.HUNGARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LegalRegion.EU_COOKIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$ConsentRegion = ordinals;
    }
}

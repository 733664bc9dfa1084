/*
 * Maps each DetailedNetworkType ordinal to a fixed index: UNKNOWN 1, NONE 2, WIFI 3, then
 * MOBILE_2G through MOBILE_5G as 4 to 7. Any constant not listed keeps 0.
 */
package app.core;

public final class NetworkTypeIndex {
    public static final int[] $SwitchMap$app$core$NetworkType = new int[DetailedNetworkType.values().length];

    static {
        // Each lookup is guarded separately, so a constant missing at runtime raises a
        // NoSuchFieldError that is swallowed, and the remaining mappings still load.
        try {
            $SwitchMap$app$core$NetworkType[DetailedNetworkType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$NetworkType[DetailedNetworkType.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$NetworkType[DetailedNetworkType.WIFI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$NetworkType[DetailedNetworkType.MOBILE_2G.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$NetworkType[DetailedNetworkType.MOBILE_3G.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$NetworkType[DetailedNetworkType.MOBILE_4G.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$NetworkType[DetailedNetworkType.MOBILE_5G.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}

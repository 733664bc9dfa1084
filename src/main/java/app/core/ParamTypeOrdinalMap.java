/*
 * Maps ParamType ordinals to case numbers, URL_QUERY to 1 and HEADER_COOKIE to 2, with all other
 * slots 0. Each write is guarded, so a NoSuchFieldError skips only its own entry.
 */
package app.core;

public final class ParamTypeOrdinalMap {
    public static final int[] $SwitchMap$core$ParamType;

    static {
        int[] switchMap = new int[ParamType.values().length];
        try {
            switchMap[ParamType.URL_QUERY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[ParamType.HEADER_COOKIE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$core$ParamType = switchMap;
    }
}

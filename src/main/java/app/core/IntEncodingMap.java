/*
 * Maps IntEncoding ordinals to case numbers: DEFAULT 1, SIGNED 2, FIXED 3. The array is sized
 * before the static block fills it, and a constant missing at run time leaves its slot 0.
 */
package app.core;

public final class IntEncodingMap {
    public static final int[] $SwitchMap$app$core$IntEncoding = new int[IntEncoding.values().length];

    static {
        try {
            $SwitchMap$app$core$IntEncoding[IntEncoding.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$core$IntEncoding[IntEncoding.SIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$core$IntEncoding[IntEncoding.FIXED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}

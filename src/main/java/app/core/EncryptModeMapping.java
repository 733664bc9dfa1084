/*
 * Maps each EncryptType ordinal to a case number: both query and body to 1, body to 2, query to 3;
 * other constants stay 0. Each assignment has its own try, so a constant missing at run time skips
 * only that entry.
 */
package app.core;

public final class EncryptModeMapping {
    public static final int[] $SwitchMap$X$EncryptType = new int[EncryptType.values().length];

    static {
        try {
            $SwitchMap$X$EncryptType[EncryptType.ENCRYPT_BOTH_QUERY_AND_BODY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$X$EncryptType[EncryptType.ENCRYPT_BODY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$X$EncryptType[EncryptType.ENCRYPT_QUERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

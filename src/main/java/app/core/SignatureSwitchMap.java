/*
 * Builds a table from SignatureAlgorithm2 ordinals to case numbers: the SHA-256 ECDSA constant
 * maps to 1 and the SHA-512 one to 2. Unlisted or missing constants stay 0.
 */
package app.core;

public final class SignatureSwitchMap {

    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[SignatureAlgorithm2.values().length];
        try {
            map[SignatureAlgorithm2.EcdsaSignatureMessageX962SHA256.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SignatureAlgorithm2.EcdsaSignatureMessageX962SHA512.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        SWITCH_MAP = map;
    }
}

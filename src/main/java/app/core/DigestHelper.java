/*
 * Converts the two ECDSA SignatureAlgorithm2 values to their SHA-256 and SHA-512
 * SignatureAlgorithm counterparts.
 */
package app.core;

public final class DigestHelper {

    public static final SignatureAlgorithm toAlgorithm(SignatureAlgorithm2 algorithm) {
        SignatureAlgorithm result;
        switch (algorithm) {
            case EcdsaSignatureMessageX962SHA256:
                result = SignatureAlgorithm.SHA256withECDSA;
                break;
            case EcdsaSignatureMessageX962SHA512:
                result = SignatureAlgorithm.SHA512withECDSA;
                break;
            // Any other constant throws NoWhenBranchMatchedException. A null argument fails before
            // this, because a switch on a null enum throws NullPointerException.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        return result;
    }
}

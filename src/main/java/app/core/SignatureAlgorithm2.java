/*
 * Names two ECDSA X9.62 signature variants, over SHA-256 and SHA-512, each carrying its
 * lower-camel string value.
 */
package app.core;

public enum SignatureAlgorithm2 {
    EcdsaSignatureMessageX962SHA256("ecdsaSignatureMessageX962SHA256"),
    EcdsaSignatureMessageX962SHA512("ecdsaSignatureMessageX962SHA512");

    public final String value;

    SignatureAlgorithm2(String value) {
        this.value = value;
    }
}

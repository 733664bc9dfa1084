package app.core;

/** Enumeration of supported cryptographic hashing algorithms. */
public enum HashAlgorithm {
    Sha256("SHA-256"),
    Sha512("SHA-512");

    /**
     * A standard name such as "SHA-256", in the form MessageDigest.getInstance accepts.
     */
    public final String algorithm;

    HashAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }
}

/*
 * Table of the two accepted signing certificates, primary at index 0 and secondary at index 1.
 */
package app.core;

public final class KnownSignatures {
    /**
     * PackageVerifier.hasMatchingSignature relies on this order: its non-GMS branch checks index 0
     * only.
     */
    public static final KnownSignature[] signatures = {CertificateVerifier.primarySignature,
            CertificateVerifier.secondarySignature};
}

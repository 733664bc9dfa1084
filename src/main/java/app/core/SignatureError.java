/*
 * Enumerates five signature error cases as plain constants that carry no data.
 */
package app.core;

public enum SignatureError {
    missingKeyId,
    missingKeyVersionId,
    invalidPublicKey,
    invalidSignatureEncoding,
    signatureVerificationFailed,
}

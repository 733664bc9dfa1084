/*
 * Contract for checking a signature over string input with a public key and a SignatureAlgorithm.
 */
package app.core;

import java.security.PublicKey;

/**
 * Failure may surface as ErrorWrapperSix instead of a false result.
 */
public interface PublicKeySignatureVerifier {
    boolean verify(String str, String str2, PublicKey publicKey, SignatureAlgorithm signatureAlgorithm) throws ErrorWrapperSix;
}

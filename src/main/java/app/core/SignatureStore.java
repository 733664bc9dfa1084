/*
 * A contract for checking, signing and reading signed payloads, getting a key id through a
 * continuation, clearing a cache and reporting a version. Each method declares its own checked
 * exception.
 */
package app.core;

public interface SignatureStore {
    boolean verifySignature(String message, String signature) throws SignatureVerifyException;

    SigningKeyRegistry2 signPayload(SignedArtefact message) throws EmptyTextNine;

    SignedArtefact readPayload(String message) throws EmptyTextEight;

    Object fetchKeyId(ContinuationCallback2<? super SuccessResult<String>> cont);

    void clearCache();

    String getVersion() throws RegistryVersionReadException;
}

/*
 * Failure reasons for fetching, decoding, validating and trusting a signed registry and its keys.
 */
package app.core;

public enum RegistryError {
    failToFetchRegistry,
    failToSerializeRegistry,
    failToDeserializeRegistry,
    failToValidateRegistry,
    noSigningKeyMatchFound,
    registryExpired,
    signingKeyRevoked,
    signingKeyNotYetValid,
    signingKeyExpired,
    unsupportedSigningSuite
}

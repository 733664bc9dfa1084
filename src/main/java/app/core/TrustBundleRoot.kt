/*
 * Groups a root key's ids and PEM public key with its signature algorithm, curve and hash
 * algorithm.
 */
package app.core

internal data class TrustBundleRoot(
    val keyId: String,
    val keyVersionId: String,
    val publicKeyPem: String,
    val signatureAlgorithm: SignatureAlgorithm,
    val curve: String,
    val hashAlgorithm: HashAlgorithm
)

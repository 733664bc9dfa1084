/*
 * Describes one public signing key: owner, purpose, artifact types, PEM key, algorithms, encoding,
 * status, validity window and an optional replacement key version.
 */
package app.core

import java.util.Date

internal data class SigningKeyRegistryEntry(
    val ownerTeam: String,
    val purpose: String,
    val artifactTypes: List<SignedArtifactType>,
    val keyId: String,
    val keyVersionId: String?,
    val publicKeyPem: String,
    val signatureAlgorithm: SignatureAlgorithm2,
    val curve: String,
    val hashAlgorithm: HashAlgorithm,
    val payloadEncoding: PayloadEncoding,
    val status: KeyStatus,
    val notBefore: Date,
    val notAfter: Date,
    val replacementKeyVersionId: String?,
    val vaultProof: SigningKeyVaultProof
)

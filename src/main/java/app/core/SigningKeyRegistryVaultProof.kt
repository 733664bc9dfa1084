/*
 * Value holder for a proof type, its retrieval time and a SHA-256 public key fingerprint string.
 */
package app.core

import java.util.Date

internal data class SigningKeyRegistryVaultProof(
    @JvmField val type: String,
    @JvmField val retrievedAt: Date,
    @JvmField val publicKeyFingerprintSha256: String
)

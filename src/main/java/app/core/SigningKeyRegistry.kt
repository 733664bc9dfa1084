/*
 * Looks up signing keys in a registry and loads a registry from signed input. findSigningKeys
 * filters entries by key id, optional version and artifact type, and throws when nothing matches.
 * loadVerifiedRegistry reads the payload, resolves the signer's public key, checks the signature
 * with SHA512withECDSA, and returns the decoded registry only if it has not passed its expiry
 * time.
 */
package app.core

import java.util.Date

object SigningKeyRegistry {
    fun findSigningKeys(registry: SigningKeyRegistry2, keyId: String, keyVersionId: String?,purpose: SignedArtifactType): List<SigningKeyRegistryEntry> {
       val keyList: List<SigningKeyRegistryEntry>
        // With a version id, both id and version must match; without one, every version of the key
        // id qualifies. An empty result throws in either branch, with a different exception type
        // for each, so callers never receive an empty list.
        if (keyVersionId != null) {
             keyList = registry.entries.filter {
                (( it.keyId == keyId) && (it.keyVersionId == keyVersionId))
            }.filter {
                (it.artifactTypes.contains(purpose))
            }
            if (keyList.isEmpty()) {
                throw TaggedCountStateOne(purpose.value, registry.version,
                    "Cannot find the keyId:$keyId and keyVersionId:$keyVersionId in signingKeyRegistry")

            }
        } else {
            keyList = registry.entries.filter {
                it.keyId == keyId
            }.filter {
                (it.artifactTypes.contains(purpose))
            }
            if (keyList.isEmpty()) {
                throw TaggedCountStateTwo(purpose.value, registry.version,
                    "Cannot find the keyId:$keyId in signingKeyRegistry")
            }
        }
        return keyList
    }

    fun loadVerifiedRegistry(
        input: String,
        store: SignatureStore,
        verifier: PublicKeySignatureVerifier,
        resolver: ChallengeResolver
    ): SigningKeyRegistry2 {
        val dp = store.readPayload(input)
        // If the resolver cannot find the key, loading fails before any signature check.
        val key = resolver.resolveChallenge(dp.keyId, dp.keyVersionId) ?: throw SignatureVerificationException("")
        val verified = try {
            verifier.verify(
                dp.payload,
                dp.signature,
                EcPublicKeyParser.parsePublicKey(key.publicKeyPem),
                SignatureAlgorithm.SHA512withECDSA
            )
        } catch (ee: Throwable) {
            ee.message
            // Any failure while parsing the key or verifying is reported as the same exception
            // type as a rejected signature.
            throw EmptyTextTen("")
        }
        if (verified) {
            val registry = store.signPayload(dp)
            // validate signing key registry not expired
            if (Date().compareTo(registry.expiresAt) > 0) {
                throw EmptyTextFive("")
            }
            return registry
        } else {
            throw EmptyTextTen("")
        }
    }
}

/*
 * Checks a signed artefact against a signing key registry and turns failures into Gecko validation
 * errors. requireSigningKey supplies the registry. findMatchingKeys narrows it to entries for the
 * artefact's key id, version and type. verifyWithAnyKey then tries each usable entry through
 * verifyWithKey until one accepts the signature. Lookup and verification exceptions pass through
 * toValidationError, so callers see GeckoValidationFailure2 instead of the underlying exception
 * types.
 */
package app.core

import java.util.Date
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError

object SigningKeyVerifier {
     fun requireSigningKey(keySupplier: SigningKeyRegistryStore): SigningKeyRegistry2 {
        val signingKey = keySupplier.get()
        if (signingKey == null) {
            throw GeckoValidationFailure2(GeckoValidationError.UnknownSigningKey)
        } else {
            return signingKey
        }
    }
     /**
      * Maps exceptions to errors by their class; any type not listed becomes
      * InvalidManifestSignature.
      */
     fun toValidationError(ee: InvalidRequestError): GeckoValidationFailure2 {
        val validationError =
            when {
                ee is EmptyTextFive || ee is EmptyTextTwelve -> GeckoValidationError.SigningKeyRegistryExpired
                ee is EmptyTextThirteen -> GeckoValidationError.SigningKeyNotYetValid
                ee is EmptyTextEleven -> GeckoValidationError.RevokedSigningKey
                ee is TaggedCountStateTwo || ee is TaggedCountStateOne -> GeckoValidationError.UnknownSigningKey
                else -> GeckoValidationError.InvalidManifestSignature
            }
        return GeckoValidationFailure2(validationError)
    }

     fun findMatchingKeys(registry: SigningKeyRegistry2, dp: SignedArtefact): List<SigningKeyRegistryEntry> {
        // Candidates ignore artifact type, so a key that exists only for other types is reported
        // as WrongArtifactType instead of as unknown.
        val candidates = (registry.entries).filter { action ->
            (((action.keyId == dp.keyId) && (action.keyVersionId == dp.keyVersionId)))
        }
        // Keys with this id and version exist, but none of them may sign Gecko artifacts
        if (candidates.isNotEmpty() && candidates.none { action ->
                (action.artifactTypes.contains(SignedArtifactType.GECKO))
            }) {
            throw GeckoValidationFailure2(GeckoValidationError.WrongArtifactType)
        }

        val matchingKeys: List<SigningKeyRegistryEntry> = try {
            (SigningKeyRegistry.findSigningKeys(registry, dp.keyId, dp.keyVersionId, TypeMapper.mapType(dp.type)))
        } catch (ee: InvalidRequestError) {
            throw toValidationError(ee)
        }

        if ((matchingKeys.isEmpty())) {
            throw GeckoValidationFailure2(GeckoValidationError.UnknownSigningKey)
        }
        return matchingKeys
    }

     fun verifyWithAnyKey(
        dp: SignedArtefact,
        registry: SigningKeyRegistry2,
        verifier: PublicKeySignatureVerifier
    ) {
        // Key-state failures are only reported when no key could actually be tried
        var lastTerminalFailure: GeckoValidationFailure2? = null
        var checkedAnyMatchingKey = false
        val now = Date()
        // findMatchingKeys may throw before the loop starts, and such lookup failures propagate
        // unchanged.
        for (keyEntry in findMatchingKeys(registry, dp)) {
            // Key state is checked in the order revoked, not yet valid, past notAfter; an entry
            // failing any of these is skipped without a signature attempt.
            val eventualResult =
                if (keyEntry.status == KeyStatus.Revoked) {
                    GeckoValidationFailure2(GeckoValidationError.RevokedSigningKey)
                } else if (now.before(keyEntry.notBefore)) {
                    GeckoValidationFailure2(GeckoValidationError.SigningKeyNotYetValid)
                } else if (now.after(keyEntry.notAfter)) {
                    GeckoValidationFailure2(GeckoValidationError.SigningKeyRegistryExpired)
                } else null

            if ((eventualResult != null)) {
                // Only the first terminal failure is kept, so with a revoked entry followed by an
                // expired one, the revoked error is the one reported.
                if ((lastTerminalFailure == null)) {
                    lastTerminalFailure = eventualResult
                }
                continue
            }

            try {
                // Set before verifying, so a key counts as tried even if verification throws.
                checkedAnyMatchingKey = true
                if ((verifyWithKey(dp, keyEntry, verifier))) {
                    return
                }
            } catch (failure: GeckoValidationFailure2) {
                // Key-state errors raised during verification are recorded like skipped entries;
                // any other validation error ends the whole search at once.
                when (failure.validationError) {
                    GeckoValidationError.RevokedSigningKey,
                    GeckoValidationError.SigningKeyNotYetValid,
                    GeckoValidationError.SigningKeyRegistryExpired -> {
                        if ((lastTerminalFailure == null)) {
                            lastTerminalFailure = failure
                        }
                    }

                    else -> throw failure
                }
            }
        }

        // If at least one key was tried and none accepted the signature, the generic
        // invalid-signature error is thrown instead of any key-state error.
        if ((!checkedAnyMatchingKey) && ((lastTerminalFailure != null))) {
            throw lastTerminalFailure
        }

        throw InvalidSignatureException(InvalidSignatureReason(""))
    }

     fun verifyWithKey(
        dp: SignedArtefact,
        key: SigningKeyRegistryEntry,
        verifier: PublicKeySignatureVerifier
    ): Boolean {
        // Returns the verifier's boolean; only InvalidRequestError is translated, and other
        // exceptions propagate as thrown.
        return try {
            verifier.verify(
                dp.payload,
                dp.signature,
                EcPublicKeyParser.parsePublicKey(key.publicKeyPem),
                SignatureMapper.toAlgorithm(key.signatureAlgorithm)
            )
        } catch (ee: InvalidRequestError) {
            throw toValidationError(ee)
        }
    }
}

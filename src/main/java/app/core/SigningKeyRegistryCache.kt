/*
 * Fetches the signing key registry through the dispatcher, turns the response body into a
 * ConfigPayload and then into a SigningKeyRegistry with its key entries, and keeps the raw
 * registry text and its etag in SharedPreferences. The two preference keys "signing-key-registry"
 * and "signing-key-registry-etag" are the only state shared by the save, load and clear methods.
 * Each public method turns any failure into its own exception type, each with an empty message.
 * The save, load and clear methods also log the cause through TaggedLogger first.
 */
package app.core

import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject
import ttp.orbu.sdk.constants.TTPErrorCode

class SigningKeyRegistryCache(
    val preferences: SharedPreferences,
    val dispatcher: DataQueryRunner,
    val serializer: SigningKeyApi,
    val registryKey: String
) : RequestParser {

    /**
     * Sends a SigningKeyEtagContinuation built from this object and a null second argument through
     * the dispatcher. A success returns the body text and headers. A NotModified error returns
     * that code's numeric value as text in place of a body, along with the response headers.
     */
    override suspend fun fetchKeyId(): SuccessResult<String> {
        return try {
            when (val fetchKeyIdResult = dispatcher.queryData(SigningKeyEtagContinuation(this, null))) {
                is SuccessResult -> {
                    val body = fetchKeyIdResult.body.string()
                    val headers = fetchKeyIdResult.headers

                    SuccessResult(
                        body,
                        headers
                    )
                }
                is ErrorResult -> {
                    // A not-modified answer is passed on as a success carrying the status code
                    if (fetchKeyIdResult.error.code == TTPErrorCode.NotModified) {
                        val headers = fetchKeyIdResult.headers
                        SuccessResult(
                            TTPErrorCode.NotModified.value.toString(),
                            headers
                        )
                    } else {
                        // The outer catch also catches this exception, so every failure leaves the
                        // method as a ConfigStateException and the original cause is not attached.
                        throw ConfigStateException("")
                    }
                }
            }
        } catch (exception: Throwable) {
            throw ConfigStateException("")
        }
    }

    /**
     * Any failure while parsing the body comes out as a KeyLookupException.
     */
    override fun readPayload(body: String): ConfigPayload {
        return try {
            ConfigPayload.parse(body)
        } catch (exception: Throwable) {
            throw KeyLookupException("")
        }
    }

    /**
     * Stores the registry text and then the etag, each with a synchronous commit; a commit that
     * returns false is treated as a failure. A null etag leaves any stored etag unchanged. If the
     * etag write fails, the registry written just before it stays stored.
     */
    override fun verifySignature(
        registry: String,
        etag: String?
    ): Boolean {
        return try {
            if (!preferences.edit().putString("signing-key-registry", registry).commit()) {
                throw IllegalStateException("")
            }

            etag?.let {
                if (!preferences.edit().putString("signing-key-registry-etag", it).commit()) {
                    throw IllegalStateException("")
                }
            }

            // This is the only return path; every failure throws a RegistrySaveException instead
            // of returning false.
            return true
        } catch (exception: Throwable) {
            TaggedLogger.instance.error(
                "Save Signing Key Registry to cache failure",
                this.display,
                exception
            )
            throw RegistrySaveException("")
        }
    }

    /**
     * Returns null when no registry has been stored, or after clearCache has removed it.
     */
    override fun getVersion(): String?{
        return try {
            preferences.getString("signing-key-registry", null)
        } catch (exception: Throwable) {
            TaggedLogger.instance.error(
                "Load Signing Key Registry from cache failure",
                this.display,
                exception
            )
            throw RegistryLoadException("")
        }
    }

    /**
     * Removes the registry first and the etag second, in separate commits. If the first removal
     * fails, the etag is left in place.
     */
    override fun clearCache() {
        try {
            if(!preferences.edit().remove("signing-key-registry").commit()){
                throw IllegalStateException("")
            }

            if(!preferences.edit().remove("signing-key-registry-etag").commit()){
                throw IllegalStateException("")
            }
        } catch (exception: Throwable) {
            TaggedLogger.instance.error(
                "Clean Signing Key Registry in cache failure",
                this.display,
                exception
            )
            throw RegistryClearException("")
        }
    }

    /**
     * Builds the registry from the payload JSON. A failure in any top-level field or in any single
     * entry rejects the whole registry as a KeyFormatException.
     */
    override fun signPayload(configPayload: ConfigPayload): SigningKeyRegistry {
        return try {
            val jsonEntry = JSONObject(configPayload.payload)
            val version = jsonEntry.requireInt("version")
            val id = jsonEntry.requireString("id")
            val publishedAt = jsonEntry.getDate("publishedAt")
            val refreshAfter = jsonEntry.getDate("refreshAfter")
            val expiresAt = jsonEntry.getDate("expiresAt")
            val signingKeys: JSONArray = jsonEntry.getJsonArray("entries")
            // Entries keep their array order, and an empty "entries" array gives an empty list.
            val entries: List<SigningKeyEntry> = (0 until signingKeys.length()).map {
                val jsonSigningKeyEntry: JSONObject = signingKeys.getJSONObject(it)
                parseSigningKey(jsonSigningKeyEntry)
            }

            SigningKeyRegistry(version, id, publishedAt, refreshAfter, expiresAt, entries)
        } catch (exception: Throwable) {
            throw KeyFormatException("")
        }
    }

    /**
     * Each string must equal a KeyPurpose value exactly, and duplicates are kept. For example, one
     * unknown string in the array throws IllegalArgumentException, which signPayload then reports
     * as a KeyFormatException.
     */
    fun parseArtifactTypes(array: JSONArray): List<KeyPurpose> {
        return (0 until array.length()).map { index ->
            val value = array.getString(index)
            KeyPurpose.values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("")
        }
    }

    /**
     * Only keyVersionId and replacementKeyVersionId may be missing, and they become null. The four
     * enum fields are resolved by findByKey against their value arrays and lookup tables. The
     * nested "vaultProof" object supplies a type, a retrieval date and a SHA-256 fingerprint
     * string.
     */
    fun parseSigningKey(jsonObject: JSONObject): SigningKeyEntry {
        val ownerTeam = jsonObject.requireString("ownerTeam")
        val purpose = jsonObject.requireString("purpose")
        val artifactTypes = parseArtifactTypes(jsonObject.getJsonArray("artifactTypes"))
        val keyId = jsonObject.requireString("keyId")
        val keyVersionId = jsonObject.optStringOrNull("keyVersionId")
        val publicKeyPem = jsonObject.requireString("publicKeyPem")
        val signatureAlgorithm =
            jsonObject.findByKey<SignatureAlgorithm>("signatureAlgorithm", SignatureAlgorithm.values(), SignatureAlgorithmKey.lookup)
        val curve = jsonObject.requireString("curve")
        val hashAlgorithm =
            jsonObject.findByKey<HashAlgorithm>("hashAlgorithm", HashAlgorithm.values(), HashAlgorithmKey.lookup)
        val payloadEncoding =
            jsonObject.findByKey<PayloadEncoding>("payloadEncoding", PayloadEncoding.values(), PayloadEncodingKey.lookup)
        val status =
            jsonObject.findByKey<KeyRevocationState>("status", KeyRevocationState.values(), KeyStatusKey.lookup)
        val notBefore = jsonObject.getDate("notBefore")
        val notAfter = jsonObject.getDate("notAfter")

        val replacementKeyVersionId = jsonObject.optStringOrNull("replacementKeyVersionId")
        val vaultProof = jsonObject.getJsonObject("vaultProof").let {
            SigningKeyVaultProof(
                it.requireString("type"),
                it.getDate("retrievedAt"),
                it.requireString("publicKeyFingerprintSha256")
            )
        }

        return SigningKeyEntry(
            ownerTeam,
            purpose,
            artifactTypes,
            keyId,
            keyVersionId,
            publicKeyPem,
            signatureAlgorithm,
            curve,
            hashAlgorithm,
            payloadEncoding,
            status,
            notBefore,
            notAfter,
            replacementKeyVersionId,
            vaultProof
        )
    }

    companion object {
        val instance = RuleSetHolder()
    }
}

/*
 * Carries the path of a bundle that failed validation, along with the failure reason and the
 * validation strategy, and renders them as a JSON string to implement Payload. getToken and
 * getSecret return the same text, while equality and hashing compare the three fields directly.
 */
package app.core

import org.json.JSONObject
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationType

class BundleValidationMetadata(
    val bundlePath: String,
    val failureReason: GeckoValidationError,
    val validationStrategy: GeckoValidationType
) : Payload {
    /**
     * Delegates to getSecret, so both calls yield an identical JSON string.
     */
    override fun getToken(): String {
        return getSecret()
    }

    override fun getSecret(): String {
        val result = JSONObject()

        result.put("bundlePath", bundlePath)
        // Only the value property of the reason and the strategy reaches the JSON, whereas equals,
        // hashCode and toString work on the objects themselves.
        result.put("failureReason", failureReason.value)
        result.put("validationStrategy", validationStrategy.value)

        return result.toString()
    }

    override fun hashCode(): Int {
        var result = bundlePath.hashCode()
        result = 31 * result + failureReason.hashCode()
        result = 31 * result + validationStrategy.hashCode()
        return result
    }

    override fun toString(): String {
        return "Metadata(bundlePath=$bundlePath, failureReason=$failureReason, validationStrategy=$validationStrategy)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BundleValidationMetadata) return false

        if (bundlePath != other.bundlePath) return false
        if (failureReason != other.failureReason) return false
        if (validationStrategy != other.validationStrategy) return false

        return true
    }
    companion object {
    }
}

/*
 * Value holder pairing the reason and return codes with a challenge type and a client identifier.
 */
package app.core

internal data class CleanupParams(@JvmField val reasonCode: String, @JvmField val returnCode: Int, @JvmField val challengeType: ChallengeType, @JvmField val clientIdentifier: String)

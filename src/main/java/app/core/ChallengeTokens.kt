/*
 * Two read-only String properties with non-null Kotlin types, and implementers must supply both.
 */
package app.core

/**
 * A payload that can be handed out as a token: the token and the secret it is built from (an empty
 * payload gives "" for both).
 */
interface ChallengeTokens {
    val token: String

    val secret: String
}

package app.core

/**
 * All three identifiers are nullable, and any of them may be missing.
 */
data class UserId(
    val userId: String?,
    val secUserId: String?,
    val uniqueId: String?
)

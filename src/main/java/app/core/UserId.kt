/*
 * Holds three nullable user identifiers, exposed to Java as plain fields.
 */
package app.core

data class UserId(
    @JvmField val userId: String?,
    @JvmField val secUserId: String?,
    @JvmField val uniqueId: String?
)

/*
 * Carries optional region, user, device and action identifiers plus free-form extra info.
 */
package app.core

data class UserContext(
    val region: String?,
    val userId: String?,
    val deviceId: String?,
    val userAction: String?,
    val extraInfo: Map<String, Any>
) {
}

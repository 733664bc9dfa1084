package X

/**
 * The TikTok account found on the device for one-tap login: a guest (type 5) or a signed-in
 * user (type 32) with its session and the install it came from.
 */
data class LoginInfo(
    @JvmField val type: Int,
    @JvmField val session: String?,
    @JvmField val avatar: String?,
    @JvmField val from: String?,
    @JvmField val name: String?,
    @JvmField val account_user_id: String?,
    @JvmField val isGuest: Boolean
)

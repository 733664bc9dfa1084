package X

/**
 * What a push permission prompt shows and reports: its source, the icon to show and the page it is on.
 */
class PushPermissionParams(
    @JvmField val enterSource: PushEnterSource,
    @JvmField val iconUrl: String? = null,
    @JvmField val scene: String? = null,
)

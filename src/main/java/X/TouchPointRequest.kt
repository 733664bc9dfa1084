package X

/**
 * A touch point JSB request: where it came from, the deep link it goes with, the drawable, the
 * caller's extra JSON and the callback that answers the page.
 */
class TouchPointRequest(
    @JvmField val source: String,
    @JvmField val deepLink: String,
    @JvmField val drawableId: Int,
    @JvmField val extra: String?,
    @JvmField val callback: BridgeRequestCallback
)

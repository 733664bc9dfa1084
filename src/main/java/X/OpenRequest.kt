package X

/** A hybrid page to open: its url, its page name (from the bid), whether its data is preloaded and whether its listeners run later. */
class OpenRequest(
    @JvmField val url: String,
    @JvmField val pageName: String,
    @JvmField val needsPreload: Boolean,
    @JvmField val deferred: Boolean
)

package X

/** The search page's start params, read from its url. */
class SearchParams(
    @JvmField val firstKeyword: String,
    @JvmField val destination: String,
    @JvmField val enterMethod: String,
    @JvmField val enterFrom: String,
    @JvmField val extra: Any?
)

package X

/** A hybrid page's name in its Spark context. */
class PageName(@JvmField val name: String) : PageNameKey

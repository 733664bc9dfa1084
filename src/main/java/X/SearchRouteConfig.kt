/*
 * lazyOf(0) fixes the flag at 0, so the start params are never passed.
 */
package X

/** Whether the search page's Spark context gets its start params (1) or not; no setting names its key. */
object SearchRouteConfig {
    @JvmField
    val flag: Lazy<Int> = lazyOf(0)
}

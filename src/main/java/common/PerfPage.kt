/*
 * Three pages; each value is the snake_case form of its constant's name.
 */
package common

/** Mini drama pages whose loading is timed; value is the reported page_type. */
enum class PerfPage(val value: String) {
    PROFILE_TAB("profile_tab"),
    SERIES_CENTER("series_center"),
    TOP_TAB("top_tab"),
}

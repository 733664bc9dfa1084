/*
 * Each constant carries a fixed int; the empty companion gives Java callers a Companion field.
 */
package app.core

/**
 * The data saver setting: AUTO (stored as type 3) lowers video quality on its own, OFF (type 1) does not.
 */
enum class DataSaverMode(@JvmField val type: Int) {
    AUTO(3),
    OFF(1);

    companion object
}

/*
 * An enum with one constant, SPARK; no other engine is defined.
 */
package X

/** The engine a tracked page runs on. */
enum class TrackerEngine {
    SPARK
}

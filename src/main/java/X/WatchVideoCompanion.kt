/*
 * An empty Kotlin singleton object with no state or members.
 */
package X

object WatchVideoCompanion

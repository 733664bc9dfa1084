/*
 * A Kotlin singleton object with no members or state.
 */
package X

object TouchPointOptCompanion

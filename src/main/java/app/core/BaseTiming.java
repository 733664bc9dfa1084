/*
 * An empty abstract base with no members or state.
 */
package app.core;

public abstract class BaseTiming {
}

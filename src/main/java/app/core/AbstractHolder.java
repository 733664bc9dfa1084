/*
 * Declares an empty abstract base type that has no members or behavior of its own.
 */
package app.core;

public abstract class AbstractHolder {
}

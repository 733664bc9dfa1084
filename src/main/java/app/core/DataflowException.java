/*
 * Declares a checked exception type with no members of its own.
 */
package app.core;

public final class DataflowException extends Exception {
}

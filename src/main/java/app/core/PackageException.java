/*
 * Checked exception with no fields or constructors of its own.
 */
package app.core;

public class PackageException extends Exception {
}

/*
 * Empty abstract root for error kinds; it declares no members.
 */
package app.core;

public abstract class AbstractErrorKind {
}

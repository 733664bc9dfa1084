/*
 * Abstract class with no members, giving subclasses only a shared supertype.
 */
package app.core;

public abstract class ResultBase {
}

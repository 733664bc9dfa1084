/*
 * An abstract type with no members, so it carries no state or behavior of its own.
 */
package app.core;

public abstract class HandlerBase {
}

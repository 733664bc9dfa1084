/*
 * Single-method mapping from one Object to another, so it can be a lambda target.
 */
package app.core;

public interface ValueFunction {
    Object apply(Object value);
}

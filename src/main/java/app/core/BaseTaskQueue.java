/*
 * An empty abstract base, generic in the element type T of its subclasses.
 */
package app.core;

public abstract class BaseTaskQueue<T> {
}

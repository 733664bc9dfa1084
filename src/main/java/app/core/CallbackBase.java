/*
 * An empty marker interface that declares no methods for implementers.
 */
package app.core;

public interface CallbackBase {
}

/*
 * A final CallbackBase implementation that declares no fields or methods of its own.
 */
package app.core;

public final class EmptyCallback2 implements CallbackBase {
}

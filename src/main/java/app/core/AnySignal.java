/*
 * Fixes PlayerEventSignal's type argument to Object and adds no members.
 */
package app.core;

public final class AnySignal extends PlayerEventSignal<Object> {
}

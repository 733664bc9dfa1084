/*
 * Fixes PlayerEventSignal's type argument to Integer and adds no members.
 */
package app.core;

public final class IntegerSignal extends PlayerEventSignal<Integer> {
}

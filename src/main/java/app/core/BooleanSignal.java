/*
 * PlayerEventSignal specialised to Boolean, with no members of its own.
 */
package app.core;

public final class BooleanSignal extends PlayerEventSignal<Boolean> {
}

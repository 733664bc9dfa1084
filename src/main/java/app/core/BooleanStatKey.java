/*
 * PlayerStatKey subclass fixed to Boolean, declaring no fields or constructors.
 */
package app.core;

public final class BooleanStatKey extends PlayerStatKey<Boolean> {
}

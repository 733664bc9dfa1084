/*
 * PlayerStatKey subclass fixed to Float, declaring no fields or constructors.
 */
package app.core;

public final class FloatStatKey extends PlayerStatKey<Float> {
}

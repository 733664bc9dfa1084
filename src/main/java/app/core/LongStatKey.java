/*
 * PlayerStatKey subclass fixed to Long, declaring no fields or constructors.
 */
package app.core;

public final class LongStatKey extends PlayerStatKey<Long> {
}

/*
 * Empty final class with all warnings suppressed and no members declared.
 */
package app.core;

@SuppressWarnings("all")
public final class CryptoHolder {
}

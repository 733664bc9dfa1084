/*
 * Callback3 implementation with no members of its own.
 */
package app.core;

public final class NoOpCallback3 implements Callback3 {
}

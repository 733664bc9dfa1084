/*
 * Has no members; AnrMonitor holds one instance in its lock field.
 */
package app.core;

public final class AnrLock {
}

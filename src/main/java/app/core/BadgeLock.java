/*
 * Empty class; its one instance, BadgeManager.LOCK, serves as a synchronization monitor.
 */
package app.core;

public final class BadgeLock {
}

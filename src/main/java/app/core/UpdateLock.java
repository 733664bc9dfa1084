/*
 * Empty class; ConfigManager keeps one instance in its lock field.
 */
package app.core;

public final class UpdateLock {
}

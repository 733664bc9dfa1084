/*
 * Class with no members, whose instances WakeLockManager keeps in its pending release set.
 */
package app.core;

public final class PendingWorkSource {
}

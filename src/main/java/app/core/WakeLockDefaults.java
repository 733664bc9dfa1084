/*
 * Class with no members, created once by WakeLockManager's static initializer.
 */
package app.core;

public final class WakeLockDefaults {
}

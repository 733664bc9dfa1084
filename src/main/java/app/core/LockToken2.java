package app.core;

/**
 * Stateless; DatabaseContext holds one shared instance as holder.
 */
public final class LockToken2 {
}

package app.core;

/**
 * Stateless; AppContext7 holds one shared instance as holder.
 */
public final class LockToken2 {
}

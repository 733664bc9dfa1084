/*
 * A single setter through which the lock is handed over.
 */
package app.core;

/**
 * Holds the config center's update lock (AppServices.state); AbMockInitializer hands it the lock
 * before and after the set-up.
 */
public interface LockStateHolder {
    void setLock(UpdateLock lock);
}

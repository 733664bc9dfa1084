// Stand-in for the holder of TTNet's second rule store (TTNet is not published): the current store and its lock.
package app.core;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SecondaryConfigHolder {
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static volatile SecondaryConfigSnapshot instance;

    private SecondaryConfigHolder() {
    }
}

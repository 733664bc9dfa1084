/*
 * Mutable record of one cookie sync; numbers start at -1 and synced starts false.
 */
package app.core;

public final class CookieSyncState {
    public int dbPathIndex = -1;
    public long lastSyncTime = -1;
    public long syncCount = -1;
    public boolean synced;
}

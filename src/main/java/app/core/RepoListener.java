/*
 * Callback given the key each time a key is accessed; it returns nothing to the caller.
 */
package app.core;

public interface RepoListener {
    void onKeyAccessed(String key);
}

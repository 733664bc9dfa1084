/*
 * Records each distinct key passed to onKeyAccessed, using the concurrent map as a set with
 * placeholder values.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class RepoRegistry implements RepoListener {

    public final ConcurrentHashMap<String, NoopRepoListener> registry = new ConcurrentHashMap<>();

    @Override
    public void onKeyAccessed(String key) {
        final ConcurrentHashMap<String, NoopRepoListener> map = registry;
        // putIfAbsent keeps one entry when threads race past the get check; the losing placeholder
        // is dropped.
        if (map.get(key) == null) {
            NoopRepoListener newNode = new NoopRepoListener();
            map.putIfAbsent(key, newNode);
        }
    }
}

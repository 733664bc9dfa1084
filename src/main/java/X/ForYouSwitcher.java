/*
 * Two process-wide registries behind static getters: a name-to-view map and an entrance list. Both
 * collections are thread-safe, so readers on any thread need no locking.
 */
package X;

import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The entrances of the For You top bar and the views that show them, by name.
 */
public final class ForYouSwitcher {
    private static final Map<String, View> entranceViews = new ConcurrentHashMap<>();
    private static final List<SearchEntrance> entrances = new CopyOnWriteArrayList<>();

    private ForYouSwitcher() {
    }

    public static View getEntranceView(String name) {
        // Answers null when no view is registered under the name; a null name makes
        // ConcurrentHashMap throw NullPointerException.
        return entranceViews.get(name);
    }

    public static List<SearchEntrance> getEntrances() {
        // Hands out the live shared list, so a caller's additions or removals change the registry
        // for everyone; iterating it walks a snapshot.
        return entrances;
    }
}

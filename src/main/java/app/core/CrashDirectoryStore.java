/*
 * Persists, in SharedPreferences, a set of crash directories stored as absolute paths plus a
 * separate counter, with each mutating method and size run under one lock. contains adds an
 * untracked path and bumps the counter, add removes a path, addAll keeps only tracked paths that
 * appear in its argument, and clear resets just the counter. The counter therefore counts
 * successful contains calls since the last clear, not the set's current size.
 */
package app.core;

import android.content.SharedPreferences;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CrashDirectoryStore implements StringSet {
    public final Object lock;
    public final SharedPreferences preferences;

    /**
     * Falls back to an empty LinkedHashSet and returns the result of ListUtils4.copyOf; callers
     * then add to or remove from it and write it back.
     */
    public final Set<String> getTrackedDirectories() {
        Set<String> stringSet = this.preferences.getStringSet("trackedCrashDirectories", new LinkedHashSet<>());
        if (stringSet != null) {
            return ListUtils4.copyOf(stringSet);
        }
        return new LinkedHashSet<>();
    }

    @Override
    public final boolean contains(String directory) {
        synchronized (this.lock) {
            String absolutePath = toAbsolutePath(directory);
            Set<String> trackedDirectories = getTrackedDirectories();
            // Returns false without writing when the path is already tracked; true means it was
            // newly added.
            if (trackedDirectories.contains(absolutePath)) {
                return false;
            }
            trackedDirectories.add(absolutePath);
            // size() re-enters the same monitor, which Java allows; e.g. a stored count of 2
            // becomes 3. apply() updates the in-memory preferences at once and writes to disk in
            // the background.
            this.preferences.edit().putInt("crashDirectoryCount", size() + 1).putStringSet("trackedCrashDirectories", trackedDirectories).apply();
            return true;
        }
    }

    @Override
    public final void addAll(Set<String> directories) {
        synchronized (this.lock) {
            HashSet<String> hashSet = new LinkedHashSet<>();
            for (String directory : directories) {
                hashSet.add(toAbsolutePath(directory));
            }
            Set<String> trackedDirectories = getTrackedDirectories();
            HashSet<String> retained = new LinkedHashSet<>();
            for (String tracked : trackedDirectories) {
                // Builds the intersection of tracked paths with the given ones; the write is
                // skipped when nothing was dropped, and the counter is never touched.
                if (hashSet.contains(tracked)) {
                    retained.add(tracked);
                }
            }
            if (retained.size() != trackedDirectories.size()) {
                this.preferences.edit().putStringSet("trackedCrashDirectories", retained).apply();
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.preferences.edit().putInt("crashDirectoryCount", 0).apply();
        }
    }

    public CrashDirectoryStore(SharedPreferences preferences) {
        this.preferences = preferences;
        this.lock = new Object();
    }

    @Override
    public final void add(String directory) {
        synchronized (this.lock) {
            String absolutePath = toAbsolutePath(directory);
            Set<String> trackedDirectories = getTrackedDirectories();
            if (trackedDirectories.remove(absolutePath)) {
                this.preferences.edit().putStringSet("trackedCrashDirectories", trackedDirectories).apply();
            }
        }
    }

    /**
     * Relative paths resolve against the process working directory without normalisation, so
     * entries compare as literal absolute strings.
     */
    public final String toAbsolutePath(String str) {
        return new File(str).getAbsolutePath();
    }

    @Override
    public final int size() {
        int i;
        synchronized (this.lock) {
            i = this.preferences.getInt("crashDirectoryCount", 0);
        }
        return i;
    }
}

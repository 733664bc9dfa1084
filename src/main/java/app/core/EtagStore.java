package app.core;

import android.content.SharedPreferences;

/** Stores an ETag per path in [SharedPreferences]. */
public final class EtagStore {
    /** Builds a namespaced storage key for a given path. */
    public final String buildKey(String path) {
        return "network-etag:" + path;
    }

    /** Persists an ETag for the given resource path, or removes it when empty. */
    public final boolean saveEtag(SharedPreferences prefs, String path, String etag) {
        // A null or empty path writes nothing and returns false.
        if (path == null || path.length() == 0) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (etag == null || etag.length() == 0) {
            editor.remove(buildKey(path));
        } else {
            editor.putString(buildKey(path), etag);
        }
        // commit() writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }
}

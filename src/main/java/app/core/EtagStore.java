package app.core;

import android.content.SharedPreferences;

/** Stores an ETag per path in [SharedPreferences]. */
public final class EtagStore {
    /** Builds a namespaced storage key for a given path. */
    public final String buildKey(String str) {
        return "network-etag:" + str;
    }

    /** Persists an ETag for the given resource path, or removes it when empty. */
    public final boolean saveEtag(SharedPreferences sharedPreferences, String str, String str2) {
        // A null or empty path writes nothing and returns false.
        if (str == null || str.length() == 0) {
            return false;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (str2 == null || str2.length() == 0) {
            edit.remove(buildKey(str));
        } else {
            edit.putString(buildKey(str), str2);
        }
        // commit() writes synchronously and returns whether the write succeeded.
        return edit.commit();
    }
}

/*
 * Reads the client experiment vids from the shared key-value store and returns them as one
 * comma-joined string.
 */
package app.core;

import android.text.TextUtils;

/**
 * The client experiment vids, kept in the AB config center's store under "__client_exp_vids".
 */
public final class AbVidStore {
    public static final KeyValueStore storage = AppServices.INSTANCE.registry.serviceB();

    /**
     * The stored vids joined with commas ("" when none are stored).
     */
    public static String getVids() {
        String[] vids = storage.getStringArray("__client_exp_vids", null);
        // Example: stored {"101","205"} gives "101,205"; a missing key returns the null default
        // and so "".
        return vids == null ? "" : TextUtils.join(",", vids);
    }
}

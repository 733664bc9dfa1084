// Stand-in for Google Play Core's SplitCompat: it makes installed dynamic-feature splits' code and
// resources reachable from a context. This host installs no splits, so there is nothing to add;
// both calls report success, as Play Core does once every installed split is loaded.
package com.google.android.play.core.splitcompat;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public final class SplitCompat {
    public static boolean install(Context context) {
        return context != null;
    }

    public static boolean installActivity(Context context) {
        return context != null;
    }

    /** Names of the splits this SplitCompat has loaded: none, since this host installs no splits. */
    public static Set<String> zzb(SplitCompat compat) {
        return Collections.emptySet();
    }
}

// Stand-in for ByteDance's SharedPreferences replacement (thread/replacesp): its store is not in this build, so it has no replacement to hand out and callers open the platform SharedPreferences.
package com.ss.android.ugc.aweme.thread.replacesp;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesManager {
    private SharedPreferencesManager() {
    }

    /** No replacement store exists here: null, which SharedPrefsProvider answers with the platform one. */
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return null;
    }
}

/*
 * Single access point to the private preferences file that holds the switches, so the writer and
 * the reader always use the same file name.
 */
package X;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Gson optimisation switches (GSON_INNER_OPT, GSON_OPT, gson_instance_reuse), written after an
 * AB response and read at the next cold start (PerformanceOptHelperTask reads GSON_OPT from the Keva repo
 * GSON_REFLECT_OPT: Keva keeps each repo as the SharedPreferences file of that name).
 */
public final class GsonOptPrefs {
    private GsonOptPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE limits the file to this app, and Android caches the instance per name, so
        // repeated calls return the same object.
        return context.getSharedPreferences("GSON_REFLECT_OPT", Context.MODE_PRIVATE);
    }
}

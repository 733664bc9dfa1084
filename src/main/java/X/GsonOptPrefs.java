package X;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Gson optimisation switches (GSON_INNER_OPT, GSON_OPT, gson_instance_reuse), written after an
 * AB response and read at the next cold start.
 */
public final class GsonOptPrefs {
    private GsonOptPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("gson_opt_prefs", Context.MODE_PRIVATE);
    }
}

/*
 * intercept passes the same intent to every hook in the static list, so each hook sees the changes
 * made by the hooks before it.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets registered hooks see (and change) an intent before an activity starts it, in registration
 * order. The first commit registers none.
 */
public final class IntentWrapperInterceptor {
    public interface Hook {
        void onStart(Intent intent, Activity activity);
    }

    /**
     * Copy-on-write: a hook added during an intercept call is missed by the running loop and is
     * called from the next intercept on.
     */
    public static final List<Hook> hooks = new CopyOnWriteArrayList<>();

    public static void intercept(Intent intent, Activity activity) {
        for (Hook hook : hooks) {
            hook.onStart(intent, activity);
        }
    }
}

/*
 * onStartActivity has an empty body. Neither argument is read, and the call returns without
 * touching anything.
 */
package X;

import android.content.Context;
import android.content.Intent;

/**
 * The hook every Context.startActivity call of the app goes through just before the start (after
 * RouterPageMonitor is told, before Helios). The callers set the intent's flags themselves; nothing
 * in the tree says the hook changes the intent, so it leaves it as it is.
 */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static void onStartActivity(Intent intent, Context context) {
    }
}

// Stand-in for the Lynx engine's logger: writes to android.util.Log at the given priority.
package com.zenlafen.tasm.base;

import android.util.Log;

public final class LLog {
    public static void LB(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }
}

// Stand-in for the Lynx engine's logger: writes to android.util.Log. Lynx levels run 0..4 (verbose, debug, info,
// warn, error: callers log a failed create at 4 and a request trace at 2), android's priorities 2..6.
package com.zenlafen.tasm.base;

import android.util.Log;

public final class LLog {
    public static void LB(int level, String tag, String msg) {
        Log.println(level + 2, tag, msg);
    }
}

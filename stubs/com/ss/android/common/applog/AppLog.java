// Stand-in for ByteDance's AppLog analytics SDK: no events leave the device; activeUser only
// records when the user was last active.
package com.ss.android.common.applog;

import android.content.Context;

public final class AppLog {
    public static volatile long lastActiveTime;

    public static void activeUser(Context context) {
        lastActiveTime = System.currentTimeMillis();
    }
}

/*
 * Passes straight to Log.println, which writes one line at the given priority under the tag.
 */
package com.ss.android.vesdklite.log;

import android.util.Log;

/**
 * Logcat front of the lite video SDK. The level is an android.util.Log priority (2 verbose ... 6 error).
 */
public class LELogcat {
    public static void Log(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }
}

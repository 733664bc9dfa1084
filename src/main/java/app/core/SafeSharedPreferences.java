/*
 * Only static use is possible, since the constructor is private; name and mode are passed
 * unchanged to the chosen context's getSharedPreferences, in the order that method expects.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens a SharedPreferences file; a null context means the running application.
 */
public final class SafeSharedPreferences {
    private SafeSharedPreferences() {
    }

    public static SharedPreferences getSharedPreferences(Context context, int mode, String name) {
        Context ctx = context != null ? context : AppHolder.application;
        return ctx.getSharedPreferences(name, mode);
    }
}

/*
 * check must run before isNewUser is read; until then the flag is false.
 */
package common;

import android.content.Context;

import com.bytedance.keva.Keva;

import app.core.AppStartupTracer;

/**
 * Whether this launch is a new user's (cold_boot_is_new_user, is_new_user): as the start-up
 * metrics count it (AppStartupTracer.reportMetrics), a user is new while no release version was
 * stored yet ("log_release_build_version_v4").
 */
public final class NewUserChecker {
    public static volatile boolean isNewUser;

    private NewUserChecker() {
    }

    public static void check(Context context) {
        // The lookup defaults to an empty string, so a missing key and a stored empty value both
        // count as a new user.
        isNewUser = ((Keva) AppStartupTracer.INSTANCE.getKevaHolder().getValue())
                .getString("log_release_build_version_v4", "").isEmpty();
    }
}

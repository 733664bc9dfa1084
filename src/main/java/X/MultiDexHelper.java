/*
 * A volatile flag records that install has run, so every thread that checks it sees the change.
 * The context and file arguments are not read.
 */
package X;

import android.content.Context;

import java.io.File;

/**
 * Installs the app's secondary dex files once. The runtimes this build targets (ART, API 21+) load
 * every dex file of the APK themselves, so installing only marks the work done.
 */
public final class MultiDexHelper {
    public static volatile boolean installed;

    private MultiDexHelper() {
    }

    public static void install(Context context, File sourceApk, File dataDir) {
        installed = true;
    }
}

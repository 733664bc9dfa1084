/*
 * Loads the bdzstd native library once. The flag is set only after the load call returns, and the
 * method is synchronized so concurrent callers wait.
 */
package app.core;

public final class NativeLibLoader {
    public static boolean loaded;

    public static synchronized void loadNative() {
        if (loaded) {
        } else {
            CompatUtils.loadNativeLibrary("bdzstd");
            loaded = true;
        }
    }
}

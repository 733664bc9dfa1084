// Stand-in for the lite video editor SDK's (VE lite) native library loader: the SDK's .so libraries are not part of this build, so nothing is loaded and isLoaded() stays false.
package common;

public final class NativeLibraryLoader {
    public static volatile boolean loaded;

    public static boolean isLoaded() {
        return loaded;
    }

    public static void loadLibraries() {
    }
}

// Stand-in for the app's Fresco image helpers: Fresco is not in this build, so it is never initialized and no image is loaded.
package X;

public final class FrescoHelper {
    public static volatile boolean initialized;

    private FrescoHelper() {
    }

    public static void loadAvatar(AvatarView view, String url, int width, int height) {
    }
}

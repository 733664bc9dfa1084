package app.core;

public final class PlayerFlags {
    /**
     * Global switch, false until assigned.
     */
    public static boolean enabled;

    /**
     * Whether players render into a TextureView rather than a SurfaceView; no setting switches it
     * on in this app.
     */
    public static boolean useTextureView() {
        return false;
    }
}

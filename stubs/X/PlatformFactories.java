// Stand-in for Fresco's per-platform factories (Fresco is not a dependency of this build): one process-wide bitmap pool.
package X;

public final class PlatformFactories {
    private static final PlatformFactories INSTANCE = new PlatformFactories();
    private final BitmapPool bitmapPool = new BitmapPool();

    public static PlatformFactories getInstance() {
        return INSTANCE;
    }

    public BitmapPool getBitmapPool() {
        return bitmapPool;
    }
}

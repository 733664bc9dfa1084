/*
 * Lazily creates one shared NoopMarker with double-checked locking on the class. The volatile
 * field publishes it to other threads, and init only forces that creation.
 */
package app.core;

public final class MarkerHolder {
    public static volatile boolean enabled = true;
    public static Marker5 marker;
    public static volatile NoopMarker instance;

    public static Marker6 getInstance() {
        if (instance == null) {
            synchronized (MarkerHolder.class) {
                if (instance == null) {
                    instance = new NoopMarker();
                }
            }
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }
}

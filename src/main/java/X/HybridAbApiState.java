/*
 * A shared instance with a volatile flag that onApiReady sets; nothing here ever clears it.
 */
package X;

/**
 * Whether the hybrid AB api has answered in this process.
 */
public final class HybridAbApiState {
    public static final HybridAbApiState instance = new HybridAbApiState();
    public volatile boolean ready;

    public void onApiReady() {
        ready = true;
    }
}

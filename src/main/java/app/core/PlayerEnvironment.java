/*
 * One process-wide instance holds the hardware-decode flag, which any thread may set or read; the
 * field is volatile, so a write becomes visible to other threads without locking.
 */
package app.core;

/**
 * Process-wide player environment: the hardware-decode flag (1 on, 0 off) the engine configs were
 * last built with.
 */
public final class PlayerEnvironment {
    private static final PlayerEnvironment INSTANCE = new PlayerEnvironment();
    public volatile int hwDecodeFlag;

    public static PlayerEnvironment getInstance() {
        return INSTANCE;
    }

    public void setHwDecodeFlag(int flag) {
        hwDecodeFlag = flag;
    }
}

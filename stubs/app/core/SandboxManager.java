// Stand-in for the TTP sandbox SDK's manager (the sandbox SDK and its native part are not in this build): keeps the
// strategy, settings provider and callbacks the host installs and the last start request; nothing is enforced.
package app.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class SandboxManager {
    public static final SandboxManager INSTANCE = new SandboxManager();
    public static volatile SandboxStrategy strategy;
    public static volatile SandboxSettingsProvider settingsProvider;
    public static final AtomicReference<SandboxNativeCallback> nativeCallback = new AtomicReference<>();
    public static final AtomicReference<SandboxEventCallback> eventCallback = new AtomicReference<>();
    public static volatile boolean preloaded;
    public volatile SandboxStartParams lastParams;
    public volatile String lastStatus;

    /** Would load the SDK's native library early; there is none to load here. */
    public static void preload(Context context) {
        preloaded = true;
    }

    public void start(SandboxStartParams params, String status, SandboxStartCallback callback) {
        lastParams = params;
        lastStatus = status;
    }
}

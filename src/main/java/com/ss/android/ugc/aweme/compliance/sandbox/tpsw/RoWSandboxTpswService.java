/*
 * Keeps two mode flags and a device id in volatile fields, and mirrors only the flags into a
 * private SharedPreferences file. Because init overwrites memory with the last applied values,
 * calling it after setters that were not applied discards them.
 */
package com.ss.android.ugc.aweme.compliance.sandbox.tpsw;

import android.content.Context;
import android.content.SharedPreferences;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService;

/**
 * Keeps third-party SDKs in a sandbox while child mode is on. The modes are staged by the setters
 * and persist only on apply; init loads the persisted modes back.
 */
public final class RoWSandboxTpswService implements SandboxTpswService {
    /**
     * Changing this name loses every previously applied mode.
     */
    public static final String PREFS = "rows_sandbox_tpsw";
    public volatile boolean sandboxMode;
    /**
     * Starts true to match init's default, so an instance used before init acts like one loaded
     * from an empty file.
     */
    public volatile boolean normalMode = true;
    public volatile String deviceId;

    /**
     * The registered sandbox service (the registry builds this class for it); without one, a
     * shared instance kept in ServiceRegistry.sandboxTpswService.
     */
    public static SandboxTpswService getInstance() {
        // A null result falls through to the shared fallback.
        SandboxTpswService service = ServiceRegistry.getService(SandboxTpswService.class, false);
        if (service != null) {
            return service;
        }
        // Double-checked locking: the outer check skips the lock once the fallback exists, and the
        // inner one stops two threads that both saw null from each creating one.
        if (ServiceRegistry.sandboxTpswService == null) {
            synchronized (SandboxTpswService.class) {
                if (ServiceRegistry.sandboxTpswService == null) {
                    ServiceRegistry.sandboxTpswService = new RoWSandboxTpswService();
                }
            }
        }
        return ServiceRegistry.sandboxTpswService;
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public final void init(Context context) {
        SharedPreferences prefs = prefs(context);
        sandboxMode = prefs.getBoolean("sandbox_mode", false);
        normalMode = prefs.getBoolean("normal_mode", true);
    }

    @Override
    public final void start(Context context, String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public final void setSandboxMode(Context context, boolean enabled) {
        sandboxMode = enabled;
    }

    @Override
    public final void setNormalMode(Context context, boolean enabled) {
        normalMode = enabled;
    }

    @Override
    public final void apply(Context context) {
        // One editor writes both flags together; apply() updates memory at once and writes the
        // file in the background.
        prefs(context).edit().putBoolean("sandbox_mode", sandboxMode).putBoolean("normal_mode", normalMode).apply();
    }
}

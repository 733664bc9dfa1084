/*
 * Each method opens a Keva repo by a fixed name with the same second argument and wraps it in a
 * new KevaStorage on every call.
 */
package app.core;

import com.bytedance.keva.Keva;

/**
 * The key-value stores of the AB config center, each a Keva repo: serviceB the config center's
 * own store (MirroredPreferenceStore), serviceC the store mirroring the launch keys
 * (SecondaryPreferenceStore), serviceD the primary store (PrimaryPreferenceStore), getConfigStore the
 * settings' version ids by key (ConfigManager.applyPayload).
 */
public final class AbStoreRegistry {

    /**
     * Callers get a fresh wrapper each time, so holding one across calls is up to them.
     */
    public final KeyValueStore serviceB() {
        return new KevaStorage(Keva.getRepo("libra_config_center_repo", 1));
    }

    public final KeyValueStore serviceC() {
        return new KevaStorage(Keva.getRepo("config_center_launch_repo", 1));
    }

    public final KeyValueStore serviceD() {
        return new KevaStorage(Keva.getRepo("config_center_repo", 1));
    }

    public final KeyValueStore getConfigStore() {
        return new KevaStorage(Keva.getRepo("config_center_vid_repo", 1));
    }
}

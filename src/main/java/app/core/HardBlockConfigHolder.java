/*
 * config is a volatile static that HardBlockSettingsWatcher writes, and apply passes whatever it
 * holds at that moment, null included, to the native manager.
 */
package app.core;

import com.jalnemex.core.init.HardBlockConfig;
import com.jalnemex.core.init.TTKNativeNetworkManager;

/**
 * The current "sandbox_hard_block_config"; apply hands it to the native network manager.
 */
public final class HardBlockConfigHolder {
    public static volatile HardBlockConfig config;

    public static void apply() {
        TTKNativeNetworkManager.setHardBlockConfig(config);
    }
}

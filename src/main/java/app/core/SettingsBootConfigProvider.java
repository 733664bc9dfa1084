/*
 * Serves the boot config through one shared instance registered under the settings key
 * pns_boot_config_settings. getBootConfig only reads bootConfigLazy, which LazyFactory builds from
 * a BootConfigInitializer, and casts that value to BootConfig.
 */
package app.core;

import com.bytedance.ies.abmock.settings.SettingsKey;
import com.jalnemex.core.config.BootConfig;

@SettingsKey("pns_boot_config_settings")
public final class SettingsBootConfigProvider implements BootConfigProvider {
    public static final SettingsBootConfigProvider instance = new SettingsBootConfigProvider();

    public static final LazyValue5 bootConfigLazy = LazyFactory.create(new BootConfigInitializer());
    /**
     * getBootConfig returns whatever bootConfigLazy yields and does not read this default itself.
     */
    public static final BootConfig defaultConfig = new BootConfig(null, null, null, null, null, 31, null);

    @Override
    public BootConfig getBootConfig() {
        // The cast throws ClassCastException if the lazy value is not a BootConfig; a null value
        // passes through as null.
        return (BootConfig) bootConfigLazy.getValue();
    }
}

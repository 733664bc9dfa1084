/*
 * On each update the singleton stores the value, with a null default, in
 * HardBlockConfigHolder.config before calling apply, because apply reads that field rather than
 * taking an argument.
 */
package app.core;

import com.bytedance.ies.abmock.SettingsManager;
import com.jalnemex.core.init.HardBlockConfig;

/**
 * Re-reads "sandbox_hard_block_config" whenever new settings arrive and applies it.
 */
public final class HardBlockSettingsWatcher implements SettingsManager.SettingsWatcher {
    public static final HardBlockSettingsWatcher INSTANCE = new HardBlockSettingsWatcher();

    @Override
    public void onSettingsUpdated() {
        HardBlockConfigHolder.config = SettingsManager.getInstance().getValue("sandbox_hard_block_config", HardBlockConfig.class, null);
        HardBlockConfigHolder.apply();
    }
}

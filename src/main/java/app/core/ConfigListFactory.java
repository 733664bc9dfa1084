/*
 * Supplies download configurations. It prefers the tuned list and falls back to a single
 * default-valued config when the tuned list is empty.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ConfigListFactory {
    public static List getConfigs() {
        List configs = getTunedConfigs();
        // The tuned list as written always holds one entry, so the default branch is reached only
        // if getTunedConfigs changes.
        if (configs.size() > 0) {
            return configs;
        }
        return getDefaultConfigs();
    }

    public static List<DownloadConfig> getDefaultConfigs() {
        ArrayList<DownloadConfig> configs = new ArrayList<>();
        configs.add(new DownloadConfig());
        return configs;
    }

    public static List<DownloadConfig> getTunedConfigs() {
        ArrayList<DownloadConfig> configs = new ArrayList<>();
        configs.add(new DownloadConfig(60, 0, 1, 300));
        return configs;
    }
}

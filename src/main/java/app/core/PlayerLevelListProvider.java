/*
 * Answers the download-config provider by passing ConfigListFactory's tuned and default config
 * lists straight through.
 */
package app.core;

import java.util.List;

public final class PlayerLevelListProvider implements DownloadConfigProvider {
    @Override
    public final List<DownloadConfig> getConfigs() {
        return ConfigListFactory.getTunedConfigs();
    }

    @Override
    public final List<DownloadConfig> getDefaultConfigs() {
        return ConfigListFactory.getDefaultConfigs();
    }
}

/*
 * Two list getters: the active download configs and the default ones.
 */
package app.core;

import java.util.List;

/**
 * Supplies download configs, with a separate default list for fallback.
 */
public interface DownloadConfigProvider {
    List<DownloadConfig> getConfigs();

    List<DownloadConfig> getDefaultConfigs();
}

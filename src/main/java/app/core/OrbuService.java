/*
 * Contract for a config service: app identity, region, debug and enabled flags, version code, boot
 * config, async config requests and config submission.
 */
package app.core;

import com.jalnemex.core.config.BootConfig;

public interface OrbuService {
    String getAppId();

    String getAppKey();

    void requestConfig(RequestInfo requestInfo, String key, ConfigRequestCallback result);

    boolean isEnabled();

    String getRegion();

    boolean isDebug();

    <T extends ConfigEntry> Config submit(ConfigEntrySource<? extends T> configSource);

    int getVersionCode();

    BootConfig getBootConfig();
}

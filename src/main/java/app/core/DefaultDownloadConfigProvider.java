/*
 * Thin adapter that turns ConfigListFactory's two static lookups into DownloadConfigProvider
 * calls, so this object can be handed wherever that interface is expected.
 */
package app.core;

import java.util.List;

/**
 * Both lists come straight from ConfigListFactory. Nothing is cached here.
 */
public final class DefaultDownloadConfigProvider implements DownloadConfigProvider {
    @Override
    public List getDefaultConfigs() {
        return ConfigListFactory.getDefaultConfigs();
    }

    @Override
    public List getConfigs() {
        return ConfigListFactory.getConfigs();
    }
}

/*
 * Config list provider that passes both the default-config request and the current-config request
 * straight to ConfigListFactory.
 */
package app.core;

import java.util.List;

public final class DefaultListProvider implements ConfigListProvider {
    @Override
    public List getDefaultConfigs() {
        return ConfigListFactory.getDefaultConfigs();
    }

    @Override
    public List getConfigs() {
        return ConfigListFactory.getConfigs();
    }
}

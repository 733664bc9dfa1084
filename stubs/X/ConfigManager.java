package X;

import java.util.List;

/**
 * Plain stand-in for the lobby sign-in SDK's config manager: the login configs in the order given.
 */
public final class ConfigManager {
    public final List<ConfigWrapper> configs;

    public ConfigManager(List<ConfigWrapper> configs) {
        this.configs = configs;
    }
}

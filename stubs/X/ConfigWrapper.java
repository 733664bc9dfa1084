package X;

/**
 * Plain stand-in for the lobby sign-in SDK's wrapper of one login config.
 */
public final class ConfigWrapper {
    public final Object config;

    public ConfigWrapper(Object config) {
        this.config = config;
    }
}

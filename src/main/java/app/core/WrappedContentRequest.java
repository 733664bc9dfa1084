/*
 * Settings client that only holds the ConfigManager passed to its constructor.
 */
package app.core;

public final class WrappedContentRequest implements SettingsClient {
    public final ConfigManager wrapped;

    public WrappedContentRequest(ConfigManager configManager) {
        this.wrapped = configManager;
    }
}

/*
 * Passes an app id, base URL and channel id straight to PluginRegistry.
 */
package app.core;

public final class HostTask extends PluginRegistry {
    public HostTask(String appId, String baseUrl, long channelId) {
        super(appId, baseUrl, channelId);
    }
}

/*
 * Mutable holder adding a URL, config and enabled flag to connection info.
 */
package app.core;

public final class SourceInfo extends ConnectionInfo {
    public String url;
    public SourceConfig config;
    public boolean enabled;
    public SourceInfo() {
    }
}

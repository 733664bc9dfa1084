/*
 * Mutable holder of build and app identity: numeric app id and version code, names, channel,
 * source-control and build metadata, and debug, release and network flags; fields keep Java
 * defaults until filled.
 */
package app.core;

/**
 * Build and app identity filled in by AppInfoInitializer.
 */
public final class AppInfoConfig {
    public int aid;
    public long versionCode;
    public String appName;
    public String productName;
    public boolean debug;
    public String versionName;
    public String channel;
    public String gitBranch;
    public String gitCommit;
    public String buildTag;
    public String buildTime;
    public boolean releaseBuild;
    public boolean enableNetwork;
}

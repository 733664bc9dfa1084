// Stand-in for ByteDance push SDK's app-info options: the app's SDK level, versions and channel the
// push engine registers with.
package app.core;

public final class EngineOptions {
    public int minSdkVersion;
    public String versionName;
    public String channel;
    public int businessVersionCode;
    public int versionCode;
    public String versionLabel;
}

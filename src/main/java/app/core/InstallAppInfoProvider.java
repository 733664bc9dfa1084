/*
 * An AbInfoProvider that also reports the app's identity, its version codes, signature and a
 * Context, plus a reset() whose effect each implementation decides.
 */
package app.core;

import android.content.Context;

/**
 * Supplies app identity to InstallManager when no AccountCallback is set (see getAppId and
 * getContext).
 */
public interface InstallAppInfoProvider extends AbInfoProvider {
    int getAid();
    String getChannel();
    Context getContext();
    String getAppName();
    String getVersion();
    long getVersionCode();
    long getUpdateVersionCode();
    long getManifestVersionCode();
    String getSignature();
    void reset();
}

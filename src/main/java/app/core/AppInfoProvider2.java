/*
 * Interface exposing an Android Context plus app identity values: name, version strings and codes,
 * channel, aid, session and device ids, with a reset hook.
 */
package app.core;

import android.content.Context;

public interface AppInfoProvider2 {
    Context getContext();

    String getAppName();

    String getVersion();

    String getAbVersion();

    String getChannel();

    int getUpdateVersionCode();

    void getAbClient();

    void reset();

    String getSessionId();

    void getAbFlag();

    void getAbFeature();

    int getAid();

    int getVersionCode();

    String getDeviceId();

    int getManifestVersionCode();
}

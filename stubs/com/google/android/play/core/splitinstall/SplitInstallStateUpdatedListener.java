// Stand-in for Google Play Core's SplitInstallStateUpdatedListener: hears install session updates.
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}

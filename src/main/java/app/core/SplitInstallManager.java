/*
 * Contract for requesting, cancelling and observing module installs: startInstall2 and
 * cancelInstall2 return RpcTask results, listeners can be added and removed, and installed modules
 * and languages come back as string sets.
 */
package app.core;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import java.util.Set;

public interface SplitInstallManager {

    RpcTask<Integer> startInstall2(SplitInstallRequest request);

    RpcTask<Void> cancelInstall2(int sessionId);

    void registerListener(SplitInstallStateListener listener);

    void unregisterListener(SplitInstallStateListener listener);

    Set<String> getInstalledModules();

    Set<String> getInstalledLanguages();

    boolean startConfirmationDialog(SplitIntentRequest request, ActivityResultLauncher<IntentSenderRequest> launcher);

}

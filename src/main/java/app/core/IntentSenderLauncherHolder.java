/*
 * Wraps a launcher for IntentSender requests and returns that same instance from every
 * observeRequest call, so all callers share the launcher given at construction.
 */
package app.core;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

/**
 * IntentSender 启动器持有者。
 *
 */
public final class IntentSenderLauncherHolder implements RequestSource {

    public final ActivityResultLauncher<IntentSenderRequest> launcher;

    public IntentSenderLauncherHolder(ActivityResultLauncher<IntentSenderRequest> launcher) {
        this.launcher = launcher;
    }

    @Override
    public final ActivityResultLauncher<IntentSenderRequest> observeRequest() {
        return launcher;
    }
}

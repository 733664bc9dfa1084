package app.core;

import androidx.activity.result.IntentSenderRequest;

/**
 * IntentSender 启动器持有者。
 *
 */
public final class IntentSenderLauncherHolder implements RequestSource {

    public final ResultConsumer<IntentSenderRequest> launcher;

    public IntentSenderLauncherHolder(ResultConsumer<IntentSenderRequest> launcher) {
        this.launcher = launcher;
    }

    @Override
    public final ResultConsumer<IntentSenderRequest> observeRequest() {
        // Every call returns the same launcher given at construction. Nothing is created per
        // request.
        return launcher;
    }
}

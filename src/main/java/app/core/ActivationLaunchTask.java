/*
 * Wraps a FrameReader in a no-argument function that starts an InstructionBufferContinuation for
 * it in the shared SdkScope and returns the launcher's holder. launchActivation and invoke run the
 * same launch, so each call from either entry point starts a new coroutine over the same reader.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivationLaunchTask extends Lambda implements Function0 {
    public final FrameReader activation;

    public ActivationLaunchTask(FrameReader activation) {
        super(0);
        this.activation = activation;
    }

    public final GenericPropertyHolder<SdkUser> launchActivation() {
        SdkScope scope = SdkScope.INSTANCE;
        FrameReader activation = this.activation;
        return CoroutineLauncher.launch(scope, null, null, new InstructionBufferContinuation(activation, null), 3);
    }

    @Override
    public Object invoke() {
        SdkScope scope = SdkScope.INSTANCE;
        FrameReader activation = this.activation;
        return CoroutineLauncher.launch(scope, null, null, new InstructionBufferContinuation(activation, null), 3);
    }
}

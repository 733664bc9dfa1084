/*
 * Contract for a suspendable action whose continuation receives a SandboxRuntime.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface CoroutineAction {
    Object invoke(Continuation<? super SandboxRuntime> continuation);
}

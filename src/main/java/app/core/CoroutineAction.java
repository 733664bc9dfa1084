package app.core;

public interface CoroutineAction {
    /**
     * Returns untyped Object, so callers must cast whatever comes back.
     */
    Object invoke(Continuation<? super SandboxRuntime> continuation);
}

package app.core;

import com.bytedance.bpea.core.IBPEALazyInit;
import com.bytedance.pumbaa.pdp.api.IPolicyDecision;

import kotlin.jvm.functions.Function1;

public final class PolicyGuard {

    public static final ErrorResultMapper guard;

    static {
        // The second argument is false, and L() runs only when the service is present. Both happen
        // once at class load.
        IBPEALazyInit bpea = (IBPEALazyInit) ServiceHolder5.instance
                .getService(IBPEALazyInit.class, false);
        if (bpea != null) {
            bpea.L();
        }

        guard = new ErrorResultMapper();
    }

    public static final <T> T check(CertRequest fo,
                                               DeferredCertResult<? extends T> fallback) {
            // Without a policy decision the fallback alone supplies the result.
            IPolicyDecision pd = PolicyState.policyDecision;
            if (pd == null) {
                boolean devMode = PolicyState.policyGranted;
                // Sandboxed requests still go through runGuarded, so a scoped event is timed and
                // dispatched even though its result is dropped.
                if (SandboxErrors.isSandboxed(fo)) {
                    // The sandbox check's result is not used; the fallback decides.
                    runGuarded(fo, "SandboxCheck",
                            (ErrorResultMapper) null,
                            (Function1<AppEvent, T>) new SandboxExecutor(fo));
                } else {
                    boolean devMode2 = PolicyState.policyGranted;
                }
                // With no fallback the result is null.
                return fallback != null ? fallback.invoke() : null;
            } else {
                boolean devMode = PolicyState.policyGranted;
                // With a policy decision, the invoker gets the request, the decision and the
                // fallback inside a guarded event scope.
                return (T) runGuarded(fo, "PDPCheck",
                        (ErrorResultMapper) null,
                        (Function1<AppEvent, T>) new PolicyDecisionInvoker(fo, pd, fallback));
            }
        }

    /**
     * Runs {@code operation} inside an event scope created for {@code fo} and {@code opName}.
     *
     * <ul>
     *   <li>On {@link PdpException}: logs the trace (when {@code PolicyState.policyGranted}
     *       is set), marks the event as ERROR and rethrows the exception.</li>
     *   <li>On other throwables: returns {@code onError}'s result if one is given,
     *       rethrows otherwise.</li>
     *   <li>In every case the event's timing is stopped and the event dispatched.</li>
     * </ul>
     *
     * @param fo         component / event metadata
     * @param opName     call-site name (e.g. "PDPCheck", "SandboxCheck")
     * @param onError    optional error handler; may be {@code null}
     * @param operation  lambda that runs inside the Event scope
     * @return the lambda return value
     */
    public static final <T> T runGuarded(CertRequest fo,
                                                     String opName,
                                                     ErrorResultMapper onError,
                                                     Function1<AppEvent, T> operation) {
        T result;

        // Created outside the try, so the finally block always has an event to stop and dispatch.
        AppEvent event = ScopeFactory.create(fo, opName);
        try {
            try {

                result = operation.invoke(event);

            } catch (Throwable t) {
                if (t instanceof PdpException) {
                    PdpException pe = (PdpException) t;
                    if (PolicyState.policyGranted) {
                        pe.printStackTrace();
                    }
                    // Set before the rethrow so the event dispatched in finally reports the
                    // failure with its code, message and exception.
                    event.level = EventLevel.ERROR;
                    event.status = pe.code;
                    event.message = pe.message;
                    event.throwable = pe;
                    throw t;
                }
                if (onError != null) {
                    // The handler's value becomes the result, and the event is still dispatched.
                    result = (T) onError.invoke(t, event);
                } else {
                    throw t;
                }
            }
        } finally {
            // Timing stops before dispatch so the sent event carries its duration.
            event.timing.stop();

            EventBus3.dispatch(event);
        }
        return result;
    }
}

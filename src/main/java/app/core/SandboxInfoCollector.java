/*
 * Gathers a SandboxRuntime snapshot by calling several sources in a fixed order, written as a
 * hand-rolled continuation state machine. invoke reads the two config sources, awaits the current
 * session, calls the runtime and version lambdas, awaits the activation status and calls the label
 * lambda. Only when there is no current session does it also await the full session list to pick
 * the newest one. Locals that must survive a suspension are parked in the frame's numbered slots,
 * and the frame label records which await is being resumed. Failures caught along the way are
 * logged under logTag and rethrown wrapped in UnexpectedErrorWrapper.
 */
package app.core;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class SandboxInfoCollector implements SandboxRuntimeProvider {
    /**
     * Queried for the current session first, and for every session only when that first query
     * comes back null.
     */
    public final SessionRepository primaryFetcher;
    /**
     * Fetched after the session; the value of its ActivationStatus becomes the status string.
     */
    public final ActivationStatusSource transformer;
    /**
     * Read synchronously at the start and cast to GeneralConfig; its version is turned into a
     * string later.
     */
    public final ConfigSource firstProvider;
    /**
     * Read right after the first provider and cast to OrbuCodeConfig, which also supplies the
     * hash.
     */
    public final ConfigSource secondProvider;
    public final Function0<String> versionProvider;
    public final Function0<String> labelProvider;
    public final Function0<String> runtimeProvider;
    /**
     * Simple class name, used as the tag when a failure is logged.
     */
    public final String logTag;

    @Override
    public Object invoke(SuspendContinuation<? super SandboxRuntime> continuation) {
        SandboxInfoCollector collector = this;
        SandboxRuntimeGetContinuation frame;
        frameReady: {
            // A caller resuming this method passes back its own frame with the top label bit set;
            // clearing that bit restores the real state, e.g. 0x80000002 minus Integer.MIN_VALUE
            // wraps to 2.
            if (continuation instanceof SandboxRuntimeGetContinuation) {
                frame = (SandboxRuntimeGetContinuation) continuation;
                int resumedLabel = frame.label;
                if ((resumedLabel & 0x80000000) != 0) {
                    frame.label = resumedLabel - Integer.MIN_VALUE;
                    break frameReady;
                }
            }
            // Otherwise this is a fresh call, and a new frame wraps the caller's continuation so
            // that awaited calls can resume here.
            frame = new SandboxRuntimeGetContinuation(this, (SuspendContinuation) continuation);
        }
        Object result = frame.result;
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // State 0 is a fresh start; 1, 2 and 3 resume after the session, status and all-sessions
        // awaits.
        int state = frame.label;
        Object outcome;
        computed: {
            Throwable error;
            failed: {
                String labelName;
                GeneralConfig config;
                String configVersion;
                OrbuCodeConfig orbuConfig;
                String orbuVersion;
                String orbuHash;
                SandboxSession currentSession;
                String status;
                String runtime;
                String version;
                SandboxSession latestSession;
                latestKnown: {
                    sessionsLoaded: {
                        SandboxInfoCollector target;
                        statusLoaded: {
                            if (state != 0) {
                                if (state != 1) {
                                    if (state != 2) {
                                        if (state != 3) {
                                            // Only labels 0 to 3 are set in this method; any other
                                            // value is rejected before any slot is read.
                                            throw new IllegalStateException("");
                                        }
                                        // Resuming after getAllSessions: restore all eleven values
                                        // saved before that call.
                                        labelName = (String) frame.slot10;
                                        config = (GeneralConfig) frame.slot9;
                                        configVersion = (String) frame.slot8;
                                        orbuConfig = (OrbuCodeConfig) frame.slot7;
                                        orbuVersion = (String) frame.slot6;
                                        orbuHash = (String) frame.slot5;
                                        currentSession = (SandboxSession) frame.slot4;
                                        status = (String) frame.slot3;
                                        runtime = (String) frame.slot2;
                                        version = (String) frame.slot1;
                                        collector = (SandboxInfoCollector) frame.slot0;
                                        try {
                                            // Rethrows if the awaited call failed, so the error
                                            // takes the logging path in failed.
                                            ResultChecks.throwOnFailure(result);
                                            break sessionsLoaded;
                                        } catch (Throwable t) {
                                            error = t;
                                            break failed;
                                        }
                                    }
                                    // Resuming after the status fetch: restore what the final
                                    // steps still need.
                                    runtime = (String) frame.slot6;
                                    version = (String) frame.slot5;
                                    currentSession = (SandboxSession) frame.slot4;
                                    config = (GeneralConfig) frame.slot3;
                                    orbuConfig = (OrbuCodeConfig) frame.slot2;
                                    target = (SandboxInfoCollector) frame.slot1;
                                    collector = (SandboxInfoCollector) frame.slot0;
                                    try {
                                        ResultChecks.throwOnFailure(result);
                                        break statusLoaded;
                                    } catch (Throwable t) {
                                        error = t;
                                        break failed;
                                    }
                                }
                                // Resuming after getSession: only the two configs and the two
                                // receivers were saved.
                                config = (GeneralConfig) frame.slot3;
                                orbuConfig = (OrbuCodeConfig) frame.slot2;
                                target = (SandboxInfoCollector) frame.slot1;
                                collector = (SandboxInfoCollector) frame.slot0;
                                try {
                                    ResultChecks.throwOnFailure(result);
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                            } else {
                                // This check sits outside the try, so a failure here skips the
                                // logging below.
                                ResultChecks.throwOnFailure(result);
                                try {
                                    config = (GeneralConfig) firstProvider.get();
                                    orbuConfig = (OrbuCodeConfig) secondProvider.get();
                                    SessionRepository sessions = primaryFetcher;
                                    // Slot 0 keeps the receiver used for logging and slot 1 the
                                    // one whose fields are read; both are this here.
                                    frame.slot0 = this;
                                    frame.slot1 = this;
                                    frame.slot2 = orbuConfig;
                                    frame.slot3 = config;
                                    // The label is set before the call so that a later resume
                                    // enters the state 1 branch with the session in result.
                                    frame.label = 1;
                                    result = sessions.getSession(frame);
                                    // The suspension marker is passed straight up; the work
                                    // continues when the frame is resumed.
                                    if (result == suspended) {
                                        return suspended;
                                    }
                                    // On the direct path nothing was restored, so the receiver is
                                    // set here.
                                    target = collector;
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                            }
                            try {
                                // The session may be null; that decides below whether all sessions
                                // get loaded.
                                currentSession = (SandboxSession) result;
                                runtime = target.runtimeProvider.invoke();
                                version = target.versionProvider.invoke();
                                ActivationStatusSource statusSource = target.transformer;
                                frame.slot0 = collector;
                                frame.slot1 = target;
                                frame.slot2 = orbuConfig;
                                frame.slot3 = config;
                                frame.slot4 = currentSession;
                                frame.slot5 = version;
                                frame.slot6 = runtime;
                                // Runtime and version are saved because they are read before the
                                // await but used only after it.
                                frame.label = 2;
                                result = statusSource.fetch(frame);
                                if (result == suspended) {
                                    return suspended;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                        }
                        try {
                            status = ((ActivationStatus) result).value;
                            labelName = target.labelProvider.invoke();
                            // Both versions are stored as text via String.valueOf.
                            configVersion = String.valueOf(config.version);
                            orbuVersion = String.valueOf(orbuConfig.version);
                            orbuHash = orbuConfig.orbuHash;
                            // A current session doubles as the latest one, so getAllSessions is
                            // skipped.
                            if (currentSession != null) {
                                latestSession = currentSession;
                                break latestKnown;
                            }
                            SessionRepository sessions = target.primaryFetcher;
                            // Everything read so far is parked in the frame, since all of it is
                            // needed to build the result after the await.
                            frame.slot0 = collector;
                            frame.slot1 = version;
                            frame.slot2 = runtime;
                            frame.slot3 = status;
                            frame.slot4 = currentSession;
                            frame.slot5 = orbuHash;
                            frame.slot6 = orbuVersion;
                            frame.slot7 = orbuConfig;
                            frame.slot8 = configVersion;
                            frame.slot9 = config;
                            frame.slot10 = labelName;
                            frame.label = 3;
                            result = sessions.getAllSessions(frame);
                            if (result == suspended) {
                                return suspended;
                            }
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                    }
                    try {
                        // Picks the most recently updated session, or null if there is none
                        Iterator iterator = ((Iterable) result).iterator();
                        Object newest;
                        if (!iterator.hasNext()) {
                            newest = null;
                        } else {
                            newest = iterator.next();
                            if (iterator.hasNext()) {
                                long newestTime = ((SandboxSession) newest).updatedAt;
                                do {
                                    Object candidate = iterator.next();
                                    long candidateTime = ((SandboxSession) candidate).updatedAt;
                                    // Strict less-than keeps the earlier session on ties: with
                                    // updatedAt values 5, 9, 9 the second session wins.
                                    if (newestTime < candidateTime) {
                                        newestTime = candidateTime;
                                        newest = candidate;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        // An empty list leaves latestSession null.
                        latestSession = (SandboxSession) newest;
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                }
                try {
                    // currentSession may be null here while latestSession holds the newest stored
                    // session.
                    outcome = new SandboxRuntime(runtime, version, status, labelName, config, configVersion,
                            orbuConfig, orbuVersion, orbuHash, currentSession, latestSession);
                    break computed;
                } catch (Throwable t) {
                    error = t;
                }
            }
            // Every caught error ends here as a FailureResult2, so success and failure share the
            // exit checks below.
            outcome = new FailureResult2(error);
        }
        Throwable failure = ResultBox.exceptionOrNull(outcome);
        if (failure == null) {
            // Success hands back the SandboxRuntime itself.
            return outcome;
        }
        // Failures are logged with the class-name tag and rethrown wrapped, so callers never
        // receive the FailureResult2.
        TaggedLogger.DEFAULT.error("Error while getting Sandbox runtime information", collector.logTag, failure);
        throw new UnexpectedErrorWrapper(failure);
    }

    public SandboxInfoCollector(SessionRepository primaryFetcher, ActivationStatusSource transformer,
            ConfigSource firstProvider, ConfigSource secondProvider, Function0<String> versionProvider,
            Function0<String> labelProvider, Function0<String> runtimeProvider) {
        this.primaryFetcher = primaryFetcher;
        this.transformer = transformer;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.versionProvider = versionProvider;
        this.labelProvider = labelProvider;
        this.runtimeProvider = runtimeProvider;
        this.logTag = ClassNames.of(SandboxInfoCollector.class).getSimpleName();
    }
}

/*
 * Waits a computed delay inside a resumable coroutine, then reports which kind of wait happened as
 * a success or failure result. execute runs as a labelled state machine. State 0 reads
 * GeneralConfig from the provider, picks a delay and suspends in CoroutineDelay.delay, and states
 * 1 and 2 are the resume points after that wait. When the request skips the initial delay, the
 * refresh interval is used and RemainingOverlapTime is returned. Otherwise the delay comes from
 * the configuration server's defer interval, the keyChecker flag and a perfScore from the request
 * context's JSON, and DefaultSettings is returned. Errors inside the try blocks become
 * ConfigFailure values.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Iterator;
import java.util.Map;

import kotlin.ranges.IntRange;

import org.json.JSONObject;

public final class FetchDelayCalculator
    implements AsyncOperation<ConfigDelayParams, ResultBase, FetchDelayFailure> {

    /**
     * Supplies the GeneralConfig; a null from get() ends in OtherFetchDelayFailure.
     */
    public final ConfigRepository provider;
    /**
     * Its extraInfo JSON is the only source of the perfScore value.
     */
    public final UserRequestContext config;
    /**
     * Checked for "adaptiveConfigDelay"; when that is not allowed, the initial delay is fixed at
     * 300000 ms.
     */
    public final KeyChecker keyChecker;

    public FetchDelayCalculator(ConfigRepository configProvider, UserRequestContext fetchConfig,
                                KeyChecker controls) {
        this.provider = configProvider;
        this.config = fetchConfig;
        this.keyChecker = controls;
    }

    @Override
    public Object execute(ConfigDelayParams request, Continuation<? super Result3<ResultBase, FetchDelayFailure>> continuation) {
        ConfigDelayRetrievalContinuation continuationArg;
        // A continuation of this type whose label has the high bit set is a resumption of this
        // same call, so its stored label and result are reused. Anything else, including a first
        // call, gets a fresh wrapper that starts at label 0.
        boolean isResumed = continuation instanceof ConfigDelayRetrievalContinuation;
        if (isResumed) {
            continuationArg = (ConfigDelayRetrievalContinuation) continuation;
            int label = continuationArg.label;
            if ((label & Integer.MIN_VALUE) != 0) {
                // Subtracting Integer.MIN_VALUE clears the high bit, so a stored 0x80000002
                // becomes 2 and the switch resumes in state 2.
                continuationArg.label = label - Integer.MIN_VALUE;
            }
            else continuationArg = new ConfigDelayRetrievalContinuation(this, continuation);
        }
        else continuationArg = new ConfigDelayRetrievalContinuation(this, continuation);

        // Holds the value the delay resumed with; throwOnFailure rethrows it when it carries a
        // failure.
        Object result = continuationArg.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Throwable th;

        switch (continuationArg.label) {
            // Resumed after the adaptive initial delay; nothing was saved for this state, so it
            // only returns DefaultSettings.
            case 1: {
                try {
                    ResultUtils.throwOnFailure(result);
                }
                catch (Throwable failure) {
                    th = failure;
                    break;
                }

                try {
                    DefaultSettings defaultSettings = DefaultSettings.INSTANCE;
                    return new ConfigSuccess<>(defaultSettings);
                }
                catch (Throwable failure) {
                    th = failure;
                    break;
                }
            }
            case 2: {
                // Read back from the continuation because a resumption re-enters execute with
                // fresh locals; it becomes the RemainingOverlapTime value.
                long delay = continuationArg.delayMillis;
                try {
                    ResultUtils.throwOnFailure(result);
                }
                catch (Throwable failure) {
                    th = failure;
                    break;
                }

                try {
                    RemainingOverlapTime remainingTime = new RemainingOverlapTime(delay);
                    return new ConfigSuccess<>(remainingTime);
                }
                catch (Throwable failure) {
                    th = failure;
                    break;
                }
            }
            case 0: {
                // Unlike the later checks, this one sits outside any try, so a failure passed in
                // here propagates instead of becoming a ConfigFailure.
                ResultUtils.throwOnFailure(result);
                try {
                    Object configValue = this.provider.get();
                    if (configValue == null) {
                        // Throwing null raises a NullPointerException, which the catch below turns
                        // into ConfigFailure with OtherFetchDelayFailure.
                        throw null;
                    }

                    GeneralConfig prefs = (GeneralConfig) configValue;

                    // Without the initial delay the wait is the plain refresh interval; perfScore
                    // and the adaptive table are not consulted.
                    if (!request.useInitialDelay) {
                        long delay = prefs.configRefreshIntervalMillis;
                        // Saved before suspending so state 2 can rebuild the result, and the label
                        // is set first so a resumption lands in the right case.
                        continuationArg.delayMillis = delay;
                        continuationArg.label = 2;
                        // When delay does not suspend, execution continues here and returns the
                        // same result state 2 would.
                        if (CoroutineDelay.delay(delay, continuationArg) == coroutineSingletons)
                            return coroutineSingletons;
                        RemainingOverlapTime remainingTime = new RemainingOverlapTime(delay);
                        return new ConfigSuccess<>(remainingTime);
                    }

                    Object perfScoreValue = null;

                    // A missing context JSON, a missing key and a JSON null all leave
                    // perfScoreValue null.
                    JSONObject info = config.extraInfo;
                    if (info != null) {
                        String key = "perfScore";
                        if (!info.has(key) || info.isNull(key)) {
                            perfScoreValue = null;
                        } else {
                            perfScoreValue = info.get(key);
                        }
                    }

                    // Takes the first server config named CONFIGURATION; with none, serviceConfig
                    // stays null.
                    Iterator iterator = prefs.serverConfigs.iterator();
                    Object matchingConfig = null;
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        ServerConfig it = (ServerConfig) element;

                        if (it.name == ServerName.CONFIGURATION) {
                            matchingConfig = element;
                            break;
                        }
                    }

                    ServerConfig serviceConfig = (ServerConfig) matchingConfig;

                    int serviceInterval;
                    String userListDelay = "adaptiveConfigDelay";

                    Integer configuredInterval;
                    // A missing config and a null defer interval both give 0 seconds.
                    if (serviceConfig != null && (configuredInterval = serviceConfig.serviceDeferIntervalInSeconds) != null) {
                        serviceInterval = configuredInterval;
                    } else {
                        serviceInterval = 0;
                    }
                    Integer serviceDelaySeconds = serviceInterval;
                    KeyChecker behaviorFlags = this.keyChecker;
                    Map<IntRange, Long> perfDelays = prefs.adaptiveDelayConfig;
                    long delay;

                    if (behaviorFlags.isAllowed(userListDelay)) {
                        Integer score;
                        Object rawScore = perfScoreValue;

                        // Only an Integer or a String score is used; any other JSON type, such as
                        // a Double, leaves score null and the delay at the service interval.
                        if (rawScore instanceof Integer) {
                            score = (Integer) rawScore;
                        } else if (rawScore instanceof String) {
                            String scoreText = (String) rawScore;
                            if (scoreText != null) {
                                score = DataflowIdParser.parseInt(scoreText);
                            } else {
                                score = null;
                            }
                        } else {
                            score = null;
                        }

                        // Base delay in milliseconds: a defer interval of 30 s gives 30000 ms. It
                        // stands when there is no score, no matching range or a null mapped value.
                        delay = (long)(serviceDelaySeconds * 1000);
                        if (score != null) {
                            int perfScore = score;
                            // Entries are checked in the map's iteration order, and the first
                            // range that holds the score wins. The end is exclusive: with ranges
                            // 0..50 and 50..100, a score of 50 matches 50..100, and a score of 100
                            // matches neither.
                            Iterator<Map.Entry<IntRange, Long>> entryIterator = perfDelays.entrySet().iterator();
                            Map.Entry<IntRange, Long> matchingEntry = null;
                            while (entryIterator.hasNext()) {
                                Map.Entry<IntRange, Long> entry = entryIterator.next();
                                IntRange range = entry.getKey();
                                boolean atOrAboveStart = perfScore >= range.getFirst();

                                // An end of Integer.MAX_VALUE leaves the range open above.
                                int endValue = range.getLast();
                                boolean belowEnd = endValue == Integer.MAX_VALUE || perfScore < endValue;

                                if (atOrAboveStart && belowEnd) {
                                    matchingEntry = entry;
                                    break;
                                }
                            }

                            if (matchingEntry != null) {
                                Long adaptiveDelay = matchingEntry.getValue();
                                if (adaptiveDelay != null) {
                                    delay = adaptiveDelay;
                                }
                            }
                        }
                    } else {
                        // Without the flag the initial delay is fixed at 300000 ms, and the score
                        // and the service interval are ignored.
                        delay = 300000;
                    }

                    // No delay value is saved for state 1 because its result does not depend on
                    // it.
                    continuationArg.label = 1;
                    if (CoroutineDelay.delay(delay, continuationArg) == coroutineSingletons)
                        return coroutineSingletons;

                    DefaultSettings defaultSettings = DefaultSettings.INSTANCE;
                    return new ConfigSuccess<>(defaultSettings);
                }
                catch (Throwable failure) {
                    th = failure;
                    break;
                }
            }
            default: {
                // Only labels 0, 1 and 2 are ever set here, so any other label is rejected.
                throw new IllegalStateException("");
            }
        }

        // ConfigLoadError maps to ConfigLoadFetchDelayFailure; every other failure maps to OtherFetchDelayFailure.
        Throwable throwable = ResultException.exceptionOf(new CoroutineFailure(th));
        if (throwable == null) {
            throw new StateFailure();
        }
        if (throwable instanceof ConfigLoadError) {
            ConfigLoadFetchDelayFailure closedState = ConfigLoadFetchDelayFailure.INSTANCE;
            return new ConfigFailure<>(closedState);
        }
        OtherFetchDelayFailure closedState = OtherFetchDelayFailure.INSTANCE;
        return new ConfigFailure<>(closedState);
    }
}

/*
 * Fetches the general configuration from the cloud through a query runner, written as a resumable
 * state machine driven by a continuation object. On a successful HTTP response, await records the
 * etag and etag cache key headers on this instance and maps the body to a signed config. saveEtag
 * later writes those two recorded values to shared preferences, so it relies on a successful await
 * having run first. An error response or any other throwable is logged and rethrown as
 * ConfigFetchException.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import ttp.orbu.sdk.constants.TTPErrorCode;
import ttp.orbu.sdk.network.model.ConfigurationResponse;

public final class CloudConfigFetcher implements CloudConfigSource {

    public static final SharedTypesHolder companion = new SharedTypesHolder();
    public final ConfigApi client;
    public final String configName;
    /**
     * Set by await from the first etag header value, or null when the header is absent; saveEtag
     * stores it.
     */
    public String etag;
    /**
     * Set by await from the lower-cased X-TTP-ETag-Cache-Key header; saveEtag uses it as the
     * storage key.
     */
    public String etagCacheKey;
    public final SharedPreferences preferences;
    public final DataQueryRunner runner;
    /**
     * The log tag takes the interface's simple name, not this class's.
     */
    public final String logTag = ClassRefs.of(CloudConfigSource.class).simpleName();

    public CloudConfigFetcher(ConfigApi configApi, String str, DataQueryRunner dataQueryWorker, SharedPreferences sharedPreferences) {
        this.client = configApi;
        this.configName = str;
        this.runner = dataQueryWorker;
        this.preferences = sharedPreferences;
    }

    @Override
    public void saveEtag() {
        try {
            SharedPreferences sharedPreferences = this.preferences;
            // With no preferences nothing is saved and no error is raised. A save that returns
            // false becomes an EtagCacheException with code Unknown.
            if (sharedPreferences != null && !CacheInterceptor.etagStore.save(sharedPreferences, this.etagCacheKey, this.etag)) {
                throw new EtagCacheException(ArtefactTypeConfig.INSTANCE, TTPErrorCode.Unknown);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public Object await(SuspendContinuation<? super SignedConfig> continuation) {
        try {
            GeneralConfigArtefactContinuation state;
            // Reuse the caller's state when resuming, otherwise start a new one.
            resolveState: {
                if (continuation instanceof GeneralConfigArtefactContinuation) {
                    state = (GeneralConfigArtefactContinuation) continuation;
                    int resumeState = state.resumeState;
                    // Subtracting MIN_VALUE clears only the top flag bit and leaves the label,
                    // e.g. 0x80000001 becomes 1.
                    if ((resumeState & Integer.MIN_VALUE) != 0) {
                        state.resumeState = resumeState - Integer.MIN_VALUE;
                        break resolveState;
                    }
                }
                state = new GeneralConfigArtefactContinuation(this, (SuspendContinuation) continuation);
            }
            Object outcome = state.third;
            CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
            int label = state.resumeState;
            String value = null;
            CloudConfigFetcher fetcher;
            Throwable failure;
            failed: {
                CloudConfigFetcher target;
                // Label 0 is the first entry. Label 1 is the return after the query suspended,
                // with the fetcher kept in the state and the query result in state.third. Any
                // other label is invalid.
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException("");
                    }
                    target = (CloudConfigFetcher) state.second;
                    fetcher = (CloudConfigFetcher) state.first;
                    try {
                        ResultChecks.throwOnFailure(outcome);
                    } catch (Throwable th) {
                        failure = th;
                        break failed;
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome);
                    try {
                        DataQueryRunner queryRunner = this.runner;
                        FetchConfigTask task = new FetchConfigTask(this, null);
                        // The instance and label 1 are saved before the call so that a suspended
                        // query can resume at the result handling. If the runner returns the
                        // suspension marker, this call suspends too.
                        state.first = this;
                        state.second = this;
                        state.resumeState = 1;
                        outcome = queryRunner.queryData(task, state);
                        if (outcome == suspended) {
                            return suspended;
                        }
                        fetcher = this;
                        target = this;
                    } catch (Throwable th) {
                        failure = th;
                        fetcher = this;
                        break failed;
                    }
                }
                try {
                    HttpResponse httpResponse = (HttpResponse) outcome;
                    if (httpResponse instanceof SuccessResult) {
                        Map map = httpResponse.headers;
                        List list;
                        String etagValue;
                        // Header names are looked up in lower case. Only the first value of a
                        // header is used, and an empty list gives null.
                        if (map != null && (list = (List) map.get("etag")) != null) {
                            etagValue = (String) Lists.firstOrNull(list);
                        } else {
                            etagValue = null;
                        }
                        target.etag = etagValue;
                        Map map2 = httpResponse.headers;
                        if (map2 != null) {
                            List list2 = (List) map2.get("X-TTP-ETag-Cache-Key".toLowerCase(Locale.ROOT));
                            if (list2 != null) {
                                value = (String) Lists.firstOrNull(list2);
                            }
                        }
                        target.etagCacheKey = value;
                        // The etag fields are written before the body is mapped, so they are
                        // already updated even if mapping then throws.
                        return ConfigurationMapper.toSignedConfig((ConfigurationResponse) ((SuccessResult) httpResponse).body);
                    }
                    if (httpResponse instanceof ErrorResult) {
                        // An error response keeps its own error code, and the exception passes the
                        // wrap step below unchanged.
                        throw new ConfigFetchException(ArtefactTypeConfig.INSTANCE, ((ErrorResult) httpResponse).error.code);
                    }
                    throw new kotlin.NoWhenBranchMatchedException();
                } catch (Throwable th) {
                    failure = th;
                }
            }
            // Failures from the query, the result check and the mapping all arrive here. An empty
            // failure box is treated as an impossible state.
            Throwable exc = ResultBox.exceptionOf(new ResultFailure(failure));
            if (exc == null) {
                throw new StateFailure();
            }
            // Every failure leaves as ConfigFetchException. Existing ones keep their code, and all
            // others are wrapped with Unknown.
            ErrorWithTtpCode reported = exc instanceof ConfigFetchException ? (ErrorWithTtpCode) exc : new ConfigFetchException(ArtefactTypeConfig.INSTANCE, TTPErrorCode.Unknown);
            SdkLogCompanion.logger.error("Error while retrieving cloud configuration. " + reported.errorCode.name() + ". " + exc.getMessage(), fetcher.logTag, exc);
            throw reported;
        } catch (Throwable th2) {
            // The outer catch rethrows everything unchecked, including the ConfigFetchException
            // thrown just above.
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

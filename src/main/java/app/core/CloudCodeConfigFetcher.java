/*
 * Fetches the remote configuration through a hand-written suspend state machine and keeps the
 * response's cache headers for a later check. await runs GetOrbucodeConfigResultLambda on
 * executor. It maps a SuccessResult into a SignedArtefact while storing the etag and cache-key
 * headers, and it turns every other outcome into a config error that is logged and thrown. cancel
 * reads the etag and cacheKey fields that the last successful await left, so before any await it
 * passes nulls to CacheInterceptor. Checked exceptions leave both methods unwrapped through
 * sneakyThrow.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import ttp.orbu.sdk.constants.TTPErrorCode;
import ttp.orbu.sdk.network.model.ConfigurationResponse;

public final class CloudCodeConfigFetcher implements RemoteConfigFetcher {

    public String etag;
    public String cacheKey;

    public final ConfigApi api;
    public final String baseUrl;
    /**
     * Runs the query and may suspend. await passes its state object as the continuation so the
     * query can resume it.
     */
    public final DataQueryRunner executor;
    public final SharedPreferences preferences;

    public CloudCodeConfigFetcher(ConfigApi api, String baseUrl, DataQueryRunner executor, SharedPreferences preferences) {
        this.api = api;
        this.baseUrl = baseUrl;
        this.executor = executor;
        this.preferences = preferences;
    }

    /**
     * Fetches the cloud configuration and remembers its etag and cache key headers.
     * Failures are logged and rethrown as a config error.
     */
    @Override
    public Object await(ContinuationCallback2<? super SignedArtefact> continuation) {
        try {
            ConfigFetchContinuation state;
            // A set sign bit marks a resumed continuation; clearing it leaves the state number.
            if (continuation instanceof ConfigFetchContinuation
                    && (((ConfigFetchContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                state = (ConfigFetchContinuation) continuation;
                state.label -= Integer.MIN_VALUE;
            } else {
                // Otherwise this is the first call, and a new state object wraps the caller's
                // continuation.
                state = new ConfigFetchContinuation(this, (ContinuationCallback2) continuation);
            }
            Object result = state.result;
            int label = state.label;
            // State 0 is the first entry; state 1 is the resume after queryData.
            if (label != 0 && label != 1) {
                // Only states 0 and 1 exist, so any other label fails at once.
                throw new IllegalStateException("");
            }
            if (label == 0) {
                // On first entry, a failure already held in the state's result is thrown before
                // any query runs.
                ResultUtils.throwOnFailure(result);
            }

            Throwable failure;
            try {
                if (label == 1) {
                    // After a resume, a failed query is thrown here and reaches the catch below
                    // like any other failure.
                    ResultUtils.throwOnFailure(result);
                } else {
                    // Set before the query so a suspended query resumes at state 1.
                    state.label = 1;
                    result = executor.queryData(new GetOrbucodeConfigResultLambda(this, null), state);
                    // Returning the marker suspends the caller until the query completes.
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                }

                SignedArtefact b;

                // Both paths reach here with the query's response, whether it came back directly
                // or after a resume.
                HttpResponse3 response4 = (HttpResponse3) result;

                if (response4 instanceof SuccessResult) {
                    SuccessResult<ConfigurationResponse> success = (SuccessResult<ConfigurationResponse>) response4;

                    List<String> etagList, cacheKeyList;

                    // Cleared first so a response without the header does not keep the previous
                    // etag.
                    this.etag = null;
                    if (success.headers != null) {
                        // Header keys are looked up in lower case, so the map must hold them that
                        // way. Only the first value is kept.
                        etagList = (List<String>)success.headers.get("etag");
                        if (etagList != null) {
                            this.etag = ListUtils4.first(etagList);
                        }
                    }

                    // Cleared for the same reason as etag; cancel() later checks both.
                    this.cacheKey = null;
                    if (success.headers != null) {
                        // The header name is lower-cased with Locale.ROOT, so the lookup matches
                        // lower-case keys regardless of the device locale.
                        cacheKeyList = (List<String>) success.headers.get("X-TTP-ETag-Cache-Key".toLowerCase(Locale.ROOT));
                        if (cacheKeyList != null) {
                            cacheKey = ListUtils4.first(cacheKeyList);
                        }
                    }
                    // Mapping runs after both headers are stored, so a mapping failure still
                    // leaves the new etag and cache key set.
                    b = ConfigurationMapper.toSignedConfig((ConfigurationResponse) success.value);

                } else if (response4 instanceof ErrorResult2) {

                    // Carries the server's error code under the CONFIG category.
                    throw new ConfigFetchException(ErrorCategory.CONFIG, ((ErrorResult2) response4).error.code);

                } else {
                    // Any other response type is treated as a failure.
                    throw new UnknownLazyModeException();
                }
                // Only a mapped success returns normally; every other path ends in a throw.
                return b;
            } catch (Throwable t) {
                failure = t;
            }

            // The cause to report is read back from a failure result built from the caught
            // throwable. With no cause, NothingValueException is thrown instead of a config error.
            Throwable cause = ResultValue.exceptionOrNull(new ResultFailure(failure));
            if (cause == null) {
                throw new NothingValueException();
            }
            ErrorWithTtpCode error;
            // Config errors pass through unchanged. Everything else becomes CONFIG/Unknown, while
            // the original cause is still logged.
            if (cause instanceof ConfigFetchException) {
                error = (ErrorWithTtpCode) cause;
            } else {
                error = new ConfigFetchException(ErrorCategory.CONFIG, TTPErrorCode.Unknown);
            }
            // The message names the error's category and then the cause's own message, so a
            // generic Unknown error still shows what went wrong.
            String message = "Error while retrieving cloud configuration. " + error.category.name() + ". " + cause.getMessage();
            TtpLogger.DEFAULT.error(message, ConfigTags.TAG, cause);
            // Also passes through the outer catch, which rethrows it unchanged.
            throw error;
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions as they are, without wrapping.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void cancel() {
        try {
            // Uses the etag and cache key from the last successful await. With no preferences,
            // nothing is checked.
            if (preferences != null && !CacheInterceptor.INSTANCE.isValidCache(preferences, cacheKey, etag)) {
                // An invalid cache gives an EtagCacheException, which is distinct from the fetch's
                // ConfigFetchException, with the CONFIG category and the Unknown code.
                throw new EtagCacheException(ErrorCategory.CONFIG, TTPErrorCode.Unknown);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions that the interface does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is rethrown as it is and the
        // return is never reached. Callers write throw sneakyThrow(...) only to satisfy the
        // compiler.
        throw (T) thrown;
    }

    /**
     * A static companion instance created when the class is initialized.
     */
    public static final CloudCodeConfigFetcherCompanion keyFactory = new CloudCodeConfigFetcherCompanion();
}

/*
 * Startup task that reads login tokens ahead of the login screen. run checks the gate, exclusion,
 * journey step and service availability, marks the preload as LOADING, then starts two reads: one
 * from a provider and one from a blob inside a coroutine. Each read reports to onTokenResult,
 * which records per-source timing, reports metrics once both sources have answered, and uses two
 * atomic flags to decide which answer is delivered to PreloadResultHolder. The two sources may
 * answer in either order.
 */
package com.ss.android.ugc.aweme.account.autosotl.task;

import X.AppCoroutineContext;
import X.AppLog;
import X.AutoSotlExclusion;
import X.AutoSotlGate;
import X.AutoSotlPrerequisites;
import X.BlobReadCallback;
import X.BlobSession;
import X.BlobSessionHolder;
import X.BootTimerHolder;
import X.ColdStartCheck;
import X.CoroutineLauncher;
import X.CoroutineScopeFactory;
import X.JourneyStep;
import X.LegoTask;
import X.PreloadMetrics;
import X.PreloadResultHolder;
import X.PreloadState;
import X.ProviderReadCallback;
import X.ReadBlobBlock;
import X.ReadSource;
import X.ReportMetricsBlock;
import X.ServiceRegistry;
import X.StartUpType;
import X.TaskType;
import X.TokenErrorType;
import X.TokenReader;
import X.TokenResultFormatter;
import X.TokenState;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;
import android.os.SystemClock;

import com.bytedance.sdk.account.TokenResult;
import com.ss.android.ugc.aweme.account_api.IAutoSOTLService;
import com.ss.android.ugc.aweme.journey.NewUserJourneyService;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AutoSOTLPreloadTask implements LegoTask {
    /**
     * Flipped by the first ordinary error; a later ordinary error then takes the second-error
     * branch and delivers.
     */
    public final AtomicBoolean firstErrorSeen = new AtomicBoolean(false);
    /**
     * Set when a success or no-token answer is delivered; afterwards further answers only update
     * metrics and are skipped.
     */
    public final AtomicBoolean preloadEnded = new AtomicBoolean(false);
    /**
     * Latest elapsed time and result for each source; the metrics report waits until both are
     * non-null.
     */
    public PreloadMetrics blobMetrics;
    public PreloadMetrics providerMetrics;

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final int targetProcess() {
        return 1;
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        return TaskType.MAIN;
    }

    @Override
    public final String keyString() {
        return "AutoSOTLPreloadTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final StartUpType startUpType() {
        // Cold starts schedule this task in the foreground start-up type; otherwise it is eligible
        // for all start-up types.
        if (ColdStartCheck.isColdStart()) {
            return StartUpType.FOREGROUND;
        }
        return StartUpType.ALL;
    }

    @Override
    public final void run(Context context) {
        AppLog.log(4, "AutoSOTLPreloadTask", "run");
        // A null context ends the run before any state changes, leaving PreloadResultHolder.state
        // untouched.
        if (context == null) {
            return;
        }
        // Unless all three checks and the service availability pass, nothing is read and the
        // preload state stays as it was.
        if (AutoSotlGate.isEnabled() && !AutoSotlExclusion.isExcluded()
                && NewUserJourneyService.getInstance().isStepEnabled(JourneyStep.AUTO_SOTL)) {
            // The registry lookup may return null, which also skips the preload.
            IAutoSOTLService service = (IAutoSOTLService) ServiceRegistry.getService(IAutoSOTLService.class, false, 14);
            if (service != null && service.isAvailable()) {
                AutoSotlPrerequisites.prepare();
                // Set before either read starts, so a login fragment created meanwhile waits for
                // this result instead of reading on its own.
                PreloadResultHolder.state = PreloadState.LOADING;
                AppLog.log(4, "AutoSOTLPreloadTask", "start query token");
                // One start time is shared by both reads, so each source's latency is measured
                // from the same moment.
                long startTime = SystemClock.uptimeMillis();
                // The token is read from the provider and from the blob; onTokenResult combines both results
                try {
                    TokenReader.readTokenFromProvider(TokenState.Companion, context, null, null, true, 15000L, false, null,
                            AppCoroutineContext.dispatcher, new ProviderReadCallback(this, startTime), 102);
                } catch (Exception e) {
                    AppLog.log(6, "AutoSOTLPreloadTask", "readTokenFromProvider failed: " + e.getMessage());
                    // A synchronous failure becomes an INTERNAL_ERROR answer for the provider
                    // side, so the arbitration still receives two answers.
                    onTokenResult(new TokenResult.Error(TokenErrorType.INTERNAL_ERROR, -1, "", "", "", null),
                            ReadSource.READ_TOKEN_FROM_PROVIDER, startTime);
                }
                try {
                    // A fresh blob session is stored globally before the coroutine launches.
                    BlobSessionHolder.session = new BlobSession();
                    CoroutineDispatcher dispatcher = AppCoroutineContext.dispatcher;
                    BlobReadCallback callback = new BlobReadCallback(this, startTime);
                    CoroutineLauncher.launch(CoroutineScopeFactory.createScope(dispatcher), null, null,
                            new ReadBlobBlock(true, "", "", callback, context, null), 3);
                    // Returning here means the blob read is in flight; only a throw during setup
                    // reaches the catch below.
                    return;
                } catch (Exception e) {
                    AppLog.log(6, "AutoSOTLPreloadTask", "readTokenFromBlob failed with exception: " + e.getMessage());
                    // Setup failure is reported as a BLOB_UNKNOWN_ERROR answer from the blob side.
                    onTokenResult(new TokenResult.Error(TokenErrorType.BLOB_UNKNOWN_ERROR, -1, "", "", "", null),
                            ReadSource.READ_TOKEN_FROM_BLOB, startTime);
                }
            }
        }
    }

    /**
     * Records the answer of one source and decides whether to deliver it, combining it with the
     * other source's answer.
     */
    public final void onTokenResult(TokenResult tokenResult, ReadSource readSource, long startTime) {
        String message;
        TokenResult.Error error;
        AppLog.log(4, "AutoSOTLPreloadTask", String.valueOf(readSource) + ", errorType: " + TokenResultFormatter.errorType(tokenResult) + ", cold start latency: " + (SystemClock.uptimeMillis() - BootTimerHolder.INSTANCE.coldStartTime));
        // Elapsed time since run began, for example start 1000 ms and now 1350 ms gives 350 ms.
        long uptimeMillis = SystemClock.uptimeMillis() - startTime;
        if (readSource == ReadSource.READ_TOKEN_FROM_BLOB) {
            this.blobMetrics = new PreloadMetrics(uptimeMillis, tokenResult);
        } else {
            this.providerMetrics = new PreloadMetrics(uptimeMillis, tokenResult);
        }
        PreloadMetrics blob = this.blobMetrics;
        PreloadMetrics provider = this.providerMetrics;
        // While one source is still missing only a log line is written; once both are recorded the
        // metrics report launches on the default dispatcher.
        if (blob == null || provider == null) {
            AppLog.log(4, "AutoSOTLPreloadTask", "reportET, blobMetrics or providerMetrics is null");
        } else {
            CoroutineLauncher.launch(CoroutineScopeFactory.createScope(Dispatchers.getDefault()), null, null, new ReportMetricsBlock(provider, blob, this, null), 3);
        }
        // Metrics were already updated above, so a late answer still counts for reporting even
        // when delivery is done.
        if (this.preloadEnded.get()) {
            AppLog.log(4, "AutoSOTLPreloadTask", String.valueOf(readSource) + ", onPreloadEnd already called, skip");
            return;
        }
        // Single-account and multi-account results count as success and are delivered by whichever
        // source answers first.
        if (!(tokenResult instanceof TokenResult.SingleAccountAppResult) && !(tokenResult instanceof TokenResult.MultiAccountAppResult)) {
            // Having no token is a final answer; other errors wait for the second source
            if ((tokenResult instanceof TokenResult.Error) && ((error = (TokenResult.Error) tokenResult).getErrorType() == TokenErrorType.NO_AVAILABLE_TOKEN || error.getErrorType() == TokenErrorType.NO_AVAILABLE_TT_INSTALLED)) {
                AppLog.log(4, "AutoSOTLPreloadTask", String.valueOf(readSource) + ", success result, call onPreloadEnd");
                // compareAndSet lets only the first of the two sources deliver on this path; the
                // loser returns quietly.
                if (this.preloadEnded.compareAndSet(false, true)) {
                    PreloadResultHolder.deliver(tokenResult);
                    return;
                }
                return;
            } else if (this.firstErrorSeen.compareAndSet(false, true)) {
                message = String.valueOf(readSource) + ", first error, store and wait for second result";
            } else {
                AppLog.log(4, "AutoSOTLPreloadTask", String.valueOf(readSource) + ", second error, call onPreloadEnd");
                // When the second ordinary error arrives, the provider's recorded result is
                // preferred, so a blob error arriving second still delivers the provider's error.
                PreloadMetrics lastProviderMetrics = this.providerMetrics;
                TokenResult providerResult = lastProviderMetrics != null ? lastProviderMetrics.tokenResult : null;
                if (providerResult != null) {
                    tokenResult = providerResult;
                }
                PreloadResultHolder.deliver(tokenResult);
                return;
            }
        } else {
            message = String.valueOf(readSource) + ", success result, call onPreloadEnd";
            AppLog.log(4, "AutoSOTLPreloadTask", message);
            if (this.preloadEnded.compareAndSet(false, true)) {
                PreloadResultHolder.deliver(tokenResult);
                return;
            }
            return;
        }
        // Reached only from the first-error branch, which sets the message but delivers nothing.
        AppLog.log(4, "AutoSOTLPreloadTask", message);
    }
}

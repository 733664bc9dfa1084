/*
 * Resets the SDK to an empty state in a fixed order of steps. It cancels queued coroutine jobs,
 * closes and deletes the database, clears both SharedPreferences files and both config holders,
 * drops the runtime and global SDK state, then clears the app container store. Each step runs in
 * its own try block and its outcome is checked before the next starts, so the first failing step
 * throws a CleanUpSystemError tagged with that step and the later steps never run. The outer
 * handler logs the error and rethrows it, wrapping anything that is not a CleanUpSystemError with
 * the Unknown type.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentLinkedDeque;

import kotlin.Unit;

import ttp.orbu.sdk.app.domain.entity.cleanup.CleanUpSystemErrorType;

public final class SystemCleanUpTask implements Callback7 {
    public final DatabaseContext database;
    public final SharedPreferences configPreferences;
    public final SharedPreferences crashLogPreferences;
    public final CurrentConfigHolder generalConfig;
    public final CurrentConfigHolder orbucodeConfig;
    public final String logTag;

    public SystemCleanUpTask(DatabaseContext database, SharedPreferences configPreferences, SharedPreferences crashLogPreferences, CurrentConfigHolder generalConfig, CurrentConfigHolder orbucodeConfig) {
        this.database = database;
        this.configPreferences = configPreferences;
        this.crashLogPreferences = crashLogPreferences;
        this.generalConfig = generalConfig;
        this.orbucodeConfig = orbucodeConfig;
        // logTag is the simple class name and tags both error logs below.
        this.logTag = Reflection.getOrCreateKotlinClass(SystemCleanUpTask.class).getSimpleName();
    }

    @Override
    public void run() {
        Unit unit = Unit.INSTANCE;
        Object result;
        try {
            Object outcome;
            try {
                // Drains GlobalCoroutineLauncher.pendingJobs from the tail, cancelling each job.
                // pollLast can still return null if another thread empties the deque after the
                // isEmpty check, hence the null guard.
                while (true) {
                    ConcurrentLinkedDeque<JobKey> pendingJobs = GlobalCoroutineLauncher.pendingJobs;
                    if (pendingJobs.isEmpty()) {
                        break;
                    }
                    JobKey jobKey = pendingJobs.pollLast();
                    if (jobKey != null) {
                        jobKey.cancel(null);
                    }
                }
                outcome = unit;
            } catch (Throwable error) {
                outcome = new CoroutineFailure(error);
            }

            // A failure while cancelling stops cleanup before the database is touched.
            Throwable failure = ResultException.exceptionOf(outcome);
            if (failure != null) {
                throw new CleanUpSystemError(CleanUpSystemErrorType.CancelActiveCoroutines, failure);
            }

            try {
                // The shared database instance is closed before its file ttpDB.db is removed
                // through the context held by DatabaseContext.
                RoomDatabaseHolder.instance.close();
                this.database.context.deleteDatabase("ttpDB.db");
                outcome = unit;
            } catch (Throwable error) {
                outcome = new CoroutineFailure(error);
            }

            failure = ResultException.exceptionOf(outcome);
            if (failure != null) {
                throw new CleanUpSystemError(CleanUpSystemErrorType.DeleteDatabase, failure);
            }

            try {
                // commit() writes the cleared preferences synchronously rather than in the
                // background as apply() would, so they are on disk before the next step.
                outcome = this.configPreferences.edit().clear().commit();
            } catch (Throwable error) {
                outcome = new CoroutineFailure(error);
            }

            failure = ResultException.exceptionOf(outcome);
            if (failure != null) {
                throw new CleanUpSystemError(CleanUpSystemErrorType.ClearConfigPreferences, failure);
            }

            try {
                outcome = this.crashLogPreferences.edit().clear().commit();
            } catch (Throwable error) {
                outcome = new CoroutineFailure(error);
            }

            failure = ResultException.exceptionOf(outcome);
            if (failure != null) {
                throw new CleanUpSystemError(CleanUpSystemErrorType.ClearCrashLogPreferences, failure);
            }

            try {
                this.generalConfig.clear();
                outcome = unit;
            } catch (Throwable error) {
                outcome = new CoroutineFailure(error);
            }

            failure = ResultException.exceptionOf(outcome);
            if (failure != null) {
                throw new CleanUpSystemError(CleanUpSystemErrorType.ResetGeneralConfig, failure);
            }

            try {
                this.orbucodeConfig.clear();
                outcome = unit;
            } catch (Throwable error) {
                outcome = new CoroutineFailure(error);
            }

            failure = ResultException.exceptionOf(outcome);
            if (failure != null) {
                throw new CleanUpSystemError(CleanUpSystemErrorType.ResetOrbucodeConfig, failure);
            }

            try {
                OrbuSdk.helper.getClass();
                // Clears the runtime reference held on the OrbuSdk singleton.
                OrbuSdk.instance.orbuCodeRuntime = null;
                outcome = unit;
            } catch (Throwable error) {
                outcome = new CoroutineFailure(error);
            }

            failure = ResultException.exceptionOf(outcome);
            if (failure != null) {
                throw new CleanUpSystemError(CleanUpSystemErrorType.ClearRuntime, failure);
            }

            try {
                OrbuSdk.helper.getClass();
                OrbuSdk sdk = OrbuSdk.instance;
                // The custom-config and sandbox flags are reset, the heartbeat job is cancelled if
                // present and its reference cleared, and the signing key registry config is set to
                // null; an error in any of these reports CleanOldComponentInstance.
                sdk.useCustomConfig = false;
                sdk.sandboxActive = false;
                JobKey heartbeatJob = sdk.heartbeatJob;
                if (heartbeatJob != null) {
                    heartbeatJob.cancel(null);
                }

                sdk.heartbeatJob = null;
                SigningKeyRegistryHolder.lock.getClass();
                SigningKeyRegistryHolder.config = null;
                outcome = unit;
            } catch (Throwable error) {
                outcome = new CoroutineFailure(error);
            }

            failure = ResultException.exceptionOf(outcome);
            if (failure != null) {
                throw new CleanUpSystemError(CleanUpSystemErrorType.CleanOldComponentInstance, failure);
            }

            try {
                // The container store is cleared last, and its failure is reported as
                // CleanNewComponentInstance.
                AppContainer.INSTANCE.getStore().clear();
                outcome = unit;
            } catch (Throwable error) {
                outcome = new CoroutineFailure(error);
            }

            failure = ResultException.exceptionOf(outcome);
            if (failure != null) {
                throw new CleanUpSystemError(CleanUpSystemErrorType.CleanNewComponentInstance, failure);
            }

            result = new ResultException(outcome);
        } catch (Throwable error) {
            result = new CoroutineFailure(error);
        }

        Throwable exception = ResultException.exceptionOf(result);
        if (exception != null) {
            // Step errors keep their own type; they are logged with their errorType and rethrown
            // unchanged through rethrow.
            if (exception instanceof CleanUpSystemError) {
                DelegatingLogger logger = TaggedLogger.DEFAULT;
                String message = "Error while trying to clean up the system with code: " + ((CleanUpFailure) exception).errorType;
                String tag = this.logTag;
                logger.getClass();
                DelegatingLogger.delegate.error(message, tag, exception);
                throw rethrow(exception);
            }

            // Any other error, raised outside the step checks, is logged and wrapped as a
            // CleanUpSystemError of type Unknown.
            DelegatingLogger logger = TaggedLogger.DEFAULT;
            CleanUpSystemErrorType type = CleanUpSystemErrorType.Unknown;
            String message = "Error while trying to clean up the system with code: " + type;
            String tag = this.logTag;
            logger.getClass();
            DelegatingLogger.delegate.error(message, tag, exception);
            throw new CleanUpSystemError(type, exception);
        }
    }

    // Rethrows any throwable without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

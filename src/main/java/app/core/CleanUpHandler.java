/*
 * Runs a system cleanup as an async operation and turns what happens into a typed success or
 * failure. If the params say the system is already initialized, no cleanup runs and the result is
 * a success holding InvalidSequenceResult. Otherwise the cleaner runs and the result is a success
 * holding CleanUpCompleted. Any throwable is caught and mapped. A CleanUpFailure is translated by
 * its error type into a specific error object, and any other throwable becomes
 * UnknownCleanUpError.
 */
package app.core;

import java.util.Collections;

import ttp.orbu.sdk.app.domain.entity.cleanup.CleanUpSystemErrorType;

public final class CleanUpHandler implements AsyncOperation<CleanUpSystemParams, CleanUpOutcome, CleanUpError> {

    public final Cleaner cleaner;
    public final CleanupReporter reporter;

    public CleanUpHandler(Cleaner cleaner2, CleanupReporter reporter2) {
        this.cleaner = cleaner2;
        this.reporter = reporter2;
    }

    @Override
    public Object execute(CleanUpSystemParams param, SuspendContinuation<? super Outcome<CleanUpOutcome, CleanUpError>> continuation) {
        try {
            // An initialized system is not cleaned, and the caller still gets a success value
            // rather than a failure.
            if (param.isInitialized) {
                // The report map is built but not handed to the reporter.
                if (this.reporter != null) {
                    Collections.singletonMap("result", ClassNameHelper.getClassName(InvalidSequenceResult.INSTANCE));
                }
                return new ConfigSuccess<>(InvalidSequenceResult.INSTANCE);
            }
            this.cleaner.run();
            if (this.reporter != null) {
                Collections.singletonMap("result", ClassNameHelper.getClassName(CleanUpCompleted.INSTANCE));
            }
            return new ConfigSuccess<>(CleanUpCompleted.INSTANCE);
        } catch (Throwable th) {
            // The caught throwable is boxed as a failure and read back. A null means the box held
            // no exception, which is treated as an impossible state.
            Throwable exception = ResultBox.exceptionOf(new ResultFailure(th));
            if (exception == null) {
                throw new StateFailure();
            }
            if (this.reporter != null) {
                Collections.singletonMap("error", ClassNameHelper.getClassName(exception));
            }
            if (!(exception instanceof CleanUpFailure)) {
                return new ConfigFailure<>(UnknownCleanUpError.INSTANCE);
            }
            CleanUpSystemErrorType errorType = ((CleanUpFailure) exception).errorType;
            // Both preference-clearing types share one error, and Unknown maps to the same error
            // as a throwable that is not a CleanUpFailure. An enum value with no case here reaches
            // the default branch and throws.
            switch (errorType) {
                case DeleteDatabase:
                    return new ConfigFailure<>(DeleteDatabaseError.INSTANCE);
                case ClearConfigPreferences:
                case ClearCrashLogPreferences:
                    return new ConfigFailure<>(ClearPreferencesError.INSTANCE);
                case CancelActiveCoroutines:
                    return new ConfigFailure<>(CancelCoroutinesError.INSTANCE);
                case ResetGeneralConfig:
                    return new ConfigFailure<>(ResetGeneralConfigError.INSTANCE);
                case ResetOrbucodeConfig:
                    return new ConfigFailure<>(ResetOrbucodeConfigError.INSTANCE);
                case ClearRuntime:
                    return new ConfigFailure<>(ClearRuntimeError.INSTANCE);
                case CleanOldComponentInstance:
                    return new ConfigFailure<>(CleanOldComponentError.INSTANCE);
                case CleanNewComponentInstance:
                    return new ConfigFailure<>(CleanNewComponentError.INSTANCE);
                case Unknown:
                    return new ConfigFailure<>(UnknownCleanUpError.INSTANCE);
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }
}

/*
 * Clean-up failure that pairs a system error type with the throwable behind it.
 */
package app.core;

import ttp.orbu.sdk.app.domain.entity.cleanup.CleanUpSystemErrorType;

public final class CleanUpSystemError extends CleanUpFailure {
    public CleanUpSystemError(CleanUpSystemErrorType type, Throwable throwable) {
        super(type, throwable);
    }
}

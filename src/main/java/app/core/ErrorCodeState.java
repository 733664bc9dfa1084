/*
 * Exception that holds a single error code in a public final field for callers.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class ErrorCodeState extends EmptyErrorException {
    public final TTPErrorCode errorCode;

    public ErrorCodeState(TTPErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}

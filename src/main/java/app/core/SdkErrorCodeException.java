/*
 * Abstract base for SDK failures that carry an error code object, fixed at construction, in place
 * of a message.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public abstract class SdkErrorCodeException extends EmptyMessage {

    public final TTPErrorCode errorCode;

    public SdkErrorCodeException(TTPErrorCode errorCode) {
        // The message is always empty; errorCode carries the detail.
        super("");
        this.errorCode = errorCode;
    }

}

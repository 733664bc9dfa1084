/*
 * Abstract SdkException recording the ArtefactType that raised it and its TTPErrorCode, with an
 * empty superclass message.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public abstract class ErrorWithTtpCode extends SdkException {
    public final ArtefactType source;
    public final TTPErrorCode ttpErrorCode;

    public ErrorWithTtpCode(ArtefactType source, TTPErrorCode ttpErrorCode) {
        super("");
        this.source = source;
        this.ttpErrorCode = ttpErrorCode;
    }
}

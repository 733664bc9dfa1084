package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public abstract class SdkException2 extends EmptyMessage {

    public final TTPErrorCode errorCode;

    public SdkException2(TTPErrorCode errorCode) {
        // The message is always empty; errorCode carries the detail.
        super("");
        this.errorCode = errorCode;
    }

}

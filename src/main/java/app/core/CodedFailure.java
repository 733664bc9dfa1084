/*
 * Abstract SDK exception with an empty message; it carries a TTP error code and a list of file
 * statuses for subclasses.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.constants.TTPErrorCode;

public abstract class CodedFailure extends SdkException {
    public final List<FileStatus> details;
    public final TTPErrorCode errorCode;

    public CodedFailure(List<FileStatus> list, TTPErrorCode tTPErrorCode) {
        super("");
        this.details = list;
        this.errorCode = tTPErrorCode;
    }
}

/*
 * Coded failure that carries a list of file statuses and an error code.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class ErrorCodeResult extends CodedFailure {
    public ErrorCodeResult(List<FileStatus> list, TTPErrorCode code) {
        super(list, code);
    }
}

/*
 * FlowState carrying a TTPErrorCode; toString, hashCode and equals are all derived from that one
 * field, so instances behave as values.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class UpdateFileChangesErrorAfterInvalidCrashlogService extends FlowState {
    public final TTPErrorCode ttpErrorCode;

    public UpdateFileChangesErrorAfterInvalidCrashlogService(TTPErrorCode tTPErrorCode) {
        this.ttpErrorCode = tTPErrorCode;
    }

    public String toString() {
        return "UpdateFileChangesErrorAfterInvalidCrashlogService(ttpErrorCode=" + this.ttpErrorCode + ")";
    }

    public int hashCode() {
        // Throws NullPointerException when ttpErrorCode is null.
        return this.ttpErrorCode.hashCode();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UpdateFileChangesErrorAfterInvalidCrashlogService)) {
            return false;
        }
        UpdateFileChangesErrorAfterInvalidCrashlogService updateFileChangesErrorAfterInvalidCrashlogService = (UpdateFileChangesErrorAfterInvalidCrashlogService)object;
        // Identity comparison: two instances are equal only when they hold the same TTPErrorCode
        // object, even if another code compares equal.
        return this.ttpErrorCode == updateFileChangesErrorAfterInvalidCrashlogService.ttpErrorCode;
    }
}

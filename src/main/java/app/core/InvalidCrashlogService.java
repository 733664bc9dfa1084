/*
 * FlowState carrying a TTPErrorCode; hashCode and equals depend on that code alone.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class InvalidCrashlogService extends FlowState {
    public final TTPErrorCode ttpErrorCode;

    public InvalidCrashlogService(TTPErrorCode tTPErrorCode) {
        this.ttpErrorCode = tTPErrorCode;
    }

    public String toString() {
        return "InvalidCrashlogService(ttpErrorCode=" + this.ttpErrorCode + ")";
    }

    public int hashCode() {
        // A null ttpErrorCode makes this throw NullPointerException.
        return this.ttpErrorCode.hashCode();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InvalidCrashlogService)) {
            return false;
        }
        InvalidCrashlogService invalidCrashlogService = (InvalidCrashlogService)object;
        // Identity comparison of the codes rather than equals.
        return this.ttpErrorCode == invalidCrashlogService.ttpErrorCode;
    }
}

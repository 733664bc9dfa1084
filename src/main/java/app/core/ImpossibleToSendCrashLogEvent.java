/*
 * FlowState carrying a TTPErrorCode; its value semantics come from that single field.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class ImpossibleToSendCrashLogEvent extends FlowState {
    public final TTPErrorCode ttpErrorCode;

    public ImpossibleToSendCrashLogEvent(TTPErrorCode tTPErrorCode) {
        this.ttpErrorCode = tTPErrorCode;
    }

    public String toString() {
        return "ImpossibleToSendCrashLogEvent(ttpErrorCode=" + this.ttpErrorCode + ")";
    }

    public int hashCode() {
        // Throws NullPointerException when ttpErrorCode is null.
        return this.ttpErrorCode.hashCode();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ImpossibleToSendCrashLogEvent)) {
            return false;
        }
        ImpossibleToSendCrashLogEvent impossibleToSendCrashLogEvent = (ImpossibleToSendCrashLogEvent)object;
        // Codes are compared by identity, so two instances match only when they hold the same code
        // object.
        return this.ttpErrorCode == impossibleToSendCrashLogEvent.ttpErrorCode;
    }
}

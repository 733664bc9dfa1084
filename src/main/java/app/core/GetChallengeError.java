/*
 * FlowState carrying a TTPErrorCode; toString, hashCode and equals all depend only on that code.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class GetChallengeError extends FlowState {
    public final TTPErrorCode ttpErrorCode;

    public GetChallengeError(TTPErrorCode tTPErrorCode) {
        this.ttpErrorCode = tTPErrorCode;
    }

    public String toString() {
        return "GetChallengeError(ttpErrorCode=" + this.ttpErrorCode + ")";
    }

    public int hashCode() {
        // Throws NullPointerException when ttpErrorCode is null.
        return this.ttpErrorCode.hashCode();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GetChallengeError)) {
            return false;
        }
        GetChallengeError getChallengeError = (GetChallengeError)object;
        // Identity comparison of the codes, not equals.
        return this.ttpErrorCode == getChallengeError.ttpErrorCode;
    }
}

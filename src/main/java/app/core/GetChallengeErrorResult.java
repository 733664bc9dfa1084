/*
 * BaseError carrying a TTPErrorCode; hashing and equality use only that code.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class GetChallengeErrorResult extends BaseError {
    public final TTPErrorCode ttpErrorCode;

    public GetChallengeErrorResult(TTPErrorCode tTPErrorCode) {
        super();
        this.ttpErrorCode = tTPErrorCode;
    }

    public String toString() {
        // Prints with the GetChallengeError( prefix, the same text the FlowState GetChallengeError
        // uses.
        return "GetChallengeError(ttpErrorCode=" + this.ttpErrorCode + ")";
    }

    public int hashCode() {
        return this.ttpErrorCode.hashCode();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GetChallengeErrorResult)) {
            return false;
        }
        GetChallengeErrorResult getChallengeErrorResult = (GetChallengeErrorResult)object;
        // Equal only when both hold the same code object.
        return this.ttpErrorCode == getChallengeErrorResult.ttpErrorCode;
    }
}

/*
 * BaseError that carries an ErrorCode; equality and hashing depend on that code alone.
 */
package app.core;

public final class ChallengeResolveErrorResult extends BaseError {
    public final ErrorCode error;

    public ChallengeResolveErrorResult(ErrorCode errorCode) {
        super();
        this.error = errorCode;
    }

    public String toString() {
        // Prints with the ChallengeResolveError( prefix, the same text FlowState's
        // ChallengeResolveError uses.
        return "ChallengeResolveError(error=" + this.error + ")";
    }

    public int hashCode() {
        return this.error.hashCode();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChallengeResolveErrorResult)) {
            return false;
        }
        ChallengeResolveErrorResult challengeResolveErrorResult = (ChallengeResolveErrorResult)object;
        // Compares codes by identity, not with equals.
        return this.error == challengeResolveErrorResult.error;
    }
}

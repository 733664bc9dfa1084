/*
 * FlowState that carries an ErrorCode; equality and hashing depend on that code alone.
 */
package app.core;

public final class ChallengeResolveError extends FlowState {
    public final ErrorCode error;

    public ChallengeResolveError(ErrorCode errorCode) {
        this.error = errorCode;
    }

    public String toString() {
        return "ChallengeResolveError(error=" + this.error + ")";
    }

    public int hashCode() {
        // A null error makes this throw NullPointerException.
        return this.error.hashCode();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChallengeResolveError)) {
            return false;
        }
        ChallengeResolveError challengeResolveError = (ChallengeResolveError)object;
        // Identity comparison, so two instances are equal only when they hold the same ErrorCode
        // object.
        return this.error == challengeResolveError.error;
    }
}

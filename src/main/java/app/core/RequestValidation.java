/*
 * Immutable value pairing a challenge type with an expiry in milliseconds, equal when both fields
 * match.
 */
package app.core;

public final class RequestValidation {
    public final ChallengeType challengeType;
    public final long expiryInMillis;

    @Override
    public int hashCode() {
        // Combines both fields with the usual 31 multiplier, so instances equal under equals hash
        // alike.
        return (challengeType.hashCode() * 31) + Long.hashCode(expiryInMillis);
    }

    @Override
    public String toString() {
        return "RequestValidation(challengeType=" + challengeType + ", expiryInMillis=" + expiryInMillis + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RequestValidation)) return false;
        RequestValidation other = (RequestValidation) o;
        // Challenge types are compared by identity, not with equals.
        if (!(challengeType == other.challengeType)) return false;
        if (!(expiryInMillis == other.expiryInMillis)) return false;
        return true;
    }

    public RequestValidation(ChallengeType challengeType, long expiryInMillis) {
        this.challengeType = challengeType;
        this.expiryInMillis = expiryInMillis;
    }
}

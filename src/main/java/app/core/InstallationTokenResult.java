/*
 * Immutable value that holds an installation token string with its expiration and creation
 * timestamps and returns them through the InstallationToken getters. Equality and hashing use all
 * three fields. equals accepts any InstallationToken whose getters return matching values, not
 * only this class.
 */
package app.core;

public final class InstallationTokenResult extends InstallationToken {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public InstallationTokenResult(String token, long expiration, long creation) {
        this.token = token;
        this.tokenExpirationTimestamp = expiration;
        this.tokenCreationTimestamp = creation;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public long getTokenCreationTimestamp() {
        return this.tokenCreationTimestamp;
    }

    @Override
    public long getTokenExpirationTimestamp() {
        return this.tokenExpirationTimestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallationToken)) {
            return false;
        }
        InstallationToken result = (InstallationToken) obj;
        // The token must be non-null here and in hashCode, since both call methods on it directly.
        return this.token.equals(result.getToken()) && this.tokenExpirationTimestamp == result.getTokenExpirationTimestamp() && this.tokenCreationTimestamp == result.getTokenCreationTimestamp();
    }

    @Override
    public int hashCode() {
        // Starts from the token hash XOR 1000003, times 1000003. The expiration hash is then XORed
        // in and multiplied again, and the creation hash is XORed in last.
        int result = (this.token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.tokenExpirationTimestamp;
        // Folds the high 32 bits into the low ones before narrowing. For example, expiration 2^32
        // + 5 gives (2^32 + 5) ^ 1 = 2^32 + 4, whose int cast is 4.
        int expirationHash = (int) (expiration ^ (expiration >>> 32));
        long creation = this.tokenCreationTimestamp;
        return ((expirationHash ^ result) * 1000003) ^ ((int) (creation ^ (creation >>> 32)));
    }

    @Override
    public String toString() {
        return "InstallationTokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.tokenExpirationTimestamp + ", tokenCreationTimestamp=" + this.tokenCreationTimestamp + "}";
    }
}

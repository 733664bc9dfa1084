// Stand-in for the one-tap login token SDK's shared token: the token another app of the account family shares for this app (the SDK is not in this build).
package X;

public final class SharedToken {
    public final String token;

    public SharedToken(String token) {
        this.token = token;
    }
}

/*
 * Holds the ApiClientConnection whose client a sign-out disconnect acts on.
 */
package app.core;

public final class SignOutHolder {
    public final ApiClientConnection target;

    public SignOutHolder(ApiClientConnection apiClientConnection) {
        this.target = apiClientConnection;
    }
}

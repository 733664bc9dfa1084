/*
 * Disconnects the held connection's ApiClient. The reason string is the client's class name
 * followed by "disconnecting because it was signed out."
 */
package app.core;

public final class SignOutDisconnectRunnable implements Runnable {
    public final SignOutHolder holder;

    public SignOutDisconnectRunnable(SignOutHolder signOutHolder) {
        this.holder = signOutHolder;
    }

    @Override
    public final void run() {
        ApiClient client = this.holder.target.client;
        client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}

/*
 * When run, reports a ConnectionResult with code 4 as a sign-in failure to the client's callbacks,
 * cast to ClientConnector.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

public final class SignInRequiredRunnable implements Runnable {
    public final SignInClient client;

    public SignInRequiredRunnable(SignInClient client) {
        this.client = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((ClientConnector) this.client.callbacks).reportSignInFailure(new ConnectionResult(4));
    }
}

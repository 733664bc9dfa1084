/*
 * Callbacks for events, flushing, account results and closing, layered on ApiClient.
 */
package app.core;

public interface ClientEventSink extends ApiClient {
    void onEvent(SignInResultCallback signInResultCallback);

    void onFlush();

    void onResult(AccountProvider accountProvider, boolean z);

    void onClose();
}

package app.core;

/**
 * Connection state that ConnectionCallbackHandler checks before delivering callbacks.
 */
public interface ConnectionClient {
    public boolean isConnected();

    public void getConnectionHint();
}

package app.core;

/**
 * Declares reading, observing, resetting and invalidating a string token.
 */
public interface TokenProvider {

    String getToken();

    RpcTask<String> observeToken();

    void reset();

    void invalidate();
}

/*
 * Sends a RequestSpec through the given RequestClient and returns its response unchanged.
 */
package app.core;

public final class RequestExecutor {
    public final ResponseData execute(RequestClient client, RequestSpec requestSpec) {
        return client.send(requestSpec);
    }
}

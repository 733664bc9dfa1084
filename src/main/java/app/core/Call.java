package app.core;

import java.io.IOException;

/**
 * A single request execution that can be run synchronously or cancelled.
 */
public interface Call {
    /**
     * Cancels the request.
     */
    void cancel();
    /**
     * Executes the request synchronously.
     */
    RawResponse execute() throws IOException;
    boolean waitFor(long duration);

 }

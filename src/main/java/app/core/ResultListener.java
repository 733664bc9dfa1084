package app.core;

/**
 * Callback receiving the outcome of a send.
 */
public interface ResultListener {

    /**
     * All three arguments describe the same send.
     */
    void onResult(SendMetadata metadata, SendResponse response, TransportBatch batch);
}

/*
 * Holds the one process-wide ActivePreloadManager, built with argument 0; the private constructor
 * blocks instances.
 */
package app.core;

/**
 * The one active-preload facade the batch submitter's tasks use.
 */
public final class ActivePreloadHolder {
    public static final ActivePreloadManager INSTANCE = new ActivePreloadManager(0);

    private ActivePreloadHolder() {
    }
}

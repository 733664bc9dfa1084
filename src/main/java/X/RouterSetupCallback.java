package X;

/**
 * Setup the router governance service registers with the Spark router for isolated routes.
 */
public final class RouterSetupCallback {
}

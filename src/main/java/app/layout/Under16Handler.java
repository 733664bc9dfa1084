/*
 * Lets the service get the callback back from a stored handler.
 */
package app.layout;

/**
 * An under-16 handler as the IM ability service keeps it: one per key registered with IIMUnder16Proxy.
 */
public interface Under16Handler {
    Under16Callback getCallback();
}

package app.core;

/**
 * Base class for issue tracing listeners.
 */
public abstract class TraceListener {}

package app.core;

/**
 * Companion of handler.AsyncTraceHandler; it holds no state.
 */
public final class ContextCompanion {
}

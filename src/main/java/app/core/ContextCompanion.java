package app.core;

/**
 * Companion of handler.AsyncTraceHandler; it has no members of its own.
 */
public final class ContextCompanion {
}

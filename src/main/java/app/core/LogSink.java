package app.core;

/**
 * The log sink Logger2 formats for (Logger2.logger) and ObserverCleanup reads from AppLog; no
 * caller invokes anything on it, so it declares no members.
 */
public interface LogSink {
}

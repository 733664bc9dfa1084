package app.core;

/**
 * The log sink FormattingLogger formats for (FormattingLogger.logger) and ObserverCleanup reads from AppLog; no
 * caller invokes anything on it, so it declares no members.
 */
public interface LogSink {
}

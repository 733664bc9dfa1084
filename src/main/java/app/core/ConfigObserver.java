package app.core;

/** Marks what observes TTNet's responses for the server config (ProcessSwitch, the TNC managers). */
public interface ConfigObserver {
}

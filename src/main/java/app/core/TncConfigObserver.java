package app.core;

/** Marks the TNC config manager a DomainFetchTask reports to (TncConfigUpdater). */
public interface TncConfigObserver {
}

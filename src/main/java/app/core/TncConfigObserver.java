package app.core;

/** Marks the TNC config manager a DomainFetchTask reports to (TncConfigManager2). */
public interface TncConfigObserver {
}

package X;

/**
 * Watcher of sensitive API calls registered with the API calling service.
 */
public interface ApiCallingMonitor {
}

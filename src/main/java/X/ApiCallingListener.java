package X;

/**
 * Listener form callers register with the API calling service.
 */
public interface ApiCallingListener extends ApiCallingMonitor {
}

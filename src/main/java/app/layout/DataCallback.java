package app.layout;

/**
 * The callback a mini drama page's data request (ReadyHost.runWhenReady) is handed with; no member of
 * it is called here.
 */
public interface DataCallback {
}

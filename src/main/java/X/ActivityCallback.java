package X;

/**
 * Something registered for activity or account callbacks, identified by its key.
 */
public interface ActivityCallback {
    Object getKey();
}

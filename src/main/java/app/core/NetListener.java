package app.core;

/**
 * Listener a network client attaches to a request.
 */
public interface NetListener {
}

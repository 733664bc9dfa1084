package app.core;

/**
 * A service kept in app.core.ServiceRegistry under its interface class (EventReporter8,
 * Initializer2 extend it).
 */
public interface RegisteredService {
}

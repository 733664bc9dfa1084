/*
 * Reporting sink with one call for detailed events and one for component errors.
 */
package app.core;

public interface EventReporter6 {
    void reportEvent(
        String eventName,
        String status,
        String host,
        boolean success,
        String message,
        String errorType,
        String metadata);

    void reportError(String component, String errorCode, String desc);
}

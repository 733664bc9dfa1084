/*
 * Three endpoint constants; SecurityEventRequest uses them as its emitter and listener.
 */
package X;

/**
 * Sides that emit or listen to a Spark security event.
 */
public enum SecurityEndpoint {
    SparkSecuritySolutionEndpointNative,
    SparkSecuritySolutionEndpointRemoteServer,
    SPARK_SECURITY_SOLUTION_ENDPOINT_GECKOCDN
}

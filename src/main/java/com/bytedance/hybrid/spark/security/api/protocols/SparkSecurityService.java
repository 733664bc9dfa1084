package com.bytedance.hybrid.spark.security.api.protocols;

/**
 * Base of the Spark security protocols. The service center only hands an event to a service
 * that is interceptable.
 */
public interface SparkSecurityService {
    boolean interceptable();
}

/*
 * The center's proxy asks interceptable() of each service on every event, so the answer may change
 * between events.
 */
package com.bytedance.hybrid.spark.security.api.protocols;

/**
 * Base of the Spark security protocols. Every registered service sees each event; only an
 * interceptable one can decide it.
 */
public interface SparkSecurityService {
    boolean interceptable();
}

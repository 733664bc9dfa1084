/*
 * Names the three kinds of DNS metric that a DnsTask carries.
 */
package app.core;

public enum DnsMetric {
    HTTPDNS_TOTAL,
    LOCALDNS_TOTAL,
    RACE_PREFER;
}

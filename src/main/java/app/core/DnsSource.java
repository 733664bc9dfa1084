/*
 * Tags where a DNS answer was served from; NOT_SET marks that no source was recorded.
 */
package app.core;

/** Where a DNS answer came from. */
public enum DnsSource {
    NOT_SET,
    HTTPDNS,
    SERVE_FROM_CACHE,
    SERVE_FROM_HARDCODED_HOSTS,
    SERVE_FROM_HTTP_DNS_JOB,
    SERVE_FROM_PREFER_ADDR,
    SERVE_FROM_PROC_DNS_JOB
}

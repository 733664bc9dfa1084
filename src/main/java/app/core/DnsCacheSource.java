/*
 * Eight sources with no explicit codes; ordinal() follows declaration order, from SOURCE_UNKNOWN
 * at 0 to SOURCE_BACKUP_IP at 7.
 */
package app.core;

/** Which DNS path an answer in the cache came from. */
public enum DnsCacheSource {
    SOURCE_UNKNOWN,
    SOURCE_PROC,
    SOURCE_HTTPDNS,
    SOURCE_ASYNC_SINGLE_HTTPDNS,
    SOURCE_ASYNC_BATCH_HTTPDNS,
    SOURCE_PRELOAD_BATCH_HTTPDNS,
    SOURCE_PREFER_IP,
    SOURCE_BACKUP_IP
}

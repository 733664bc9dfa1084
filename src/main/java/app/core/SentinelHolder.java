/*
 * Empty final class; ParamLocation keeps one shared instance of it.
 */
package app.core;

public final class SentinelHolder {
}

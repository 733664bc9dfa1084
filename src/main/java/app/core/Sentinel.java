/*
 * Empty marker class; SessionIdExtractor keeps one instance of it as EMPTY.
 */
package app.core;

public final class Sentinel {
}

/*
 * Supplies a long timestamp through its only method, getTimestamp.
 */
package app.core;

public interface TimestampSource {

    long getTimestamp();
}

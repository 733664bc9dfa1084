/*
 * RecordBase subclass carrying a single mutable timestamp field.
 */
package app.core;

public final class TimedRecord extends RecordBase {
    public long timestamp;
}

/*
 * Mutable pair of a TimedEntry and a long count; until assigned, entry is null and count is 0.
 */
package app.core;

public final class EntrySlot {
    public TimedEntry entry;
    public long count;
}

/*
 * Record of a key, label, tags and timestamp with final fields. The constructor takes tags, key,
 * label and timestamp in that order and stores the array without copying it.
 */
package app.core;

public final class TaggedEntry {
    public final String label;
    public final String[] tags;
    public final long timestamp;
    public final String key;

    public TaggedEntry(String[] tags, String key, String label, long timestamp) {
        this.label = label;
        this.tags = tags;
        this.timestamp = timestamp;
        this.key = key;
    }
}

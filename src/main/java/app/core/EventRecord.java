/*
 * Event record identified by key; merge fills this record's unset fields (empty session or name,
 * negative index, non-positive timestamp, null type) from another record with an equal key and
 * never overwrites set values.
 */
package app.core;

import android.text.TextUtils;

public final class EventRecord {
    public int index;
    public final String key;
    public long timestamp;
    public String name;
    public String sessionId;
    public EventType type;

    public EventRecord(long timestamp, EventType type, String name, String key) {
        // Leaves sessionId null and index -1, both treated as unset by merge.
        this(null, -1, name, key, timestamp, type);
    }

    public EventRecord(String sessionId, int index,
                       String name, String key, long timestamp, EventType type) {
        this.sessionId = sessionId;
        this.index = index;
        this.name = name;
        this.key = key;
        this.timestamp = timestamp;
        this.type = type;
    }

    /** Fills this record's unset fields from another record with the same key. */
    public final void merge(EventRecord other) {
        // TextUtils.equals counts two null keys as equal; other must not be null.
        if (!TextUtils.equals(this.key, other.key)) return;

        if (TextUtils.isEmpty(this.sessionId) && !TextUtils.isEmpty(other.sessionId)) {
            this.sessionId = other.sessionId;
        }
        // Example: index -1 with other's 4 becomes 4, while an index of 0 is kept.
        if (this.index < 0 && other.index >= 0) {
            this.index = other.index;
        }
        if (TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(other.name)) {
            this.name = other.name;
        }
        if (this.timestamp <= 0L && other.timestamp > 0) {
            this.timestamp = other.timestamp;
        }
        if (this.type == null && other.type != null) {
            this.type = other.type;
        }
    }
}

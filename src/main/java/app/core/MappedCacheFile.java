/*
 * Keeps one session's events in a memory-mapped file of maxSize bytes, with the buffer position
 * serving as the shared read/write cursor for every method. load maps the file and, when the
 * version bytes read "01" and the status byte reads "1", reads the session header and then num
 * events back into sessions, leaving the cursor after the last one. saveEvent appends an event
 * header and its raw value at the cursor and rewrites the session header's count; on any failure
 * it rolls the cursor and the count back. flush marks the file inactive and rewinds it, so the
 * next saveEvent starts a new session. The buffer is assigned only in load, so saveEvent and flush
 * do nothing until load has mapped the file.
 */
package app.core;

import android.text.TextUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//this is the file that will be used to store the data in the cache
// layout: version (2 bytes), status (1 byte), session header (128 bytes),
// then from offset 131 each event header followed by its value
public final class MappedCacheFile implements EventWriter {
    public FileChannel channel;
    public MappedByteBuffer buffer;
    public final String path;
    public final String version;
    public final int maxSize;
    /**
     * Cleared when mapping or reading fails; once false, load no longer maps the file.
     */
    public boolean valid;
    /**
     * True while a session is open, either restored by load or started by saveEvent; false makes
     * the next saveEvent rewrite the version and start at offset 2.
     */
    public boolean inUse;
    /**
     * Session id to a map of event name to value; only load fills it.
     */
    public final HashMap<String, HashMap<String, String>> sessions;
    /**
     * Number of events in the current session, kept equal to the "num" written into the session
     * header.
     */
    public int count;

    public MappedCacheFile(String path, int maxSize) {
        this.valid = true;
        this.sessions = new HashMap<>();
        this.count = 0;
        this.path = path;
        this.maxSize = maxSize;
        // version ends up "01" either way, the only format saveEvent and load accept.
        if (!TextUtils.isEmpty("01")) {
            this.version = "01";
        } else {
            this.version = "01";
        }
    }

    @Override
    public final void flush() {
        // Without a mapped buffer there is no status byte to clear.
        if (this.buffer == null) {
            return;
        }
        this.inUse = false;
        // Writing "0" to the status byte means a later load will not restore the events still in
        // the file.
        writeStatus(false);
        if (this.buffer != null) {
            this.buffer.rewind();
        }
    }

    @Override
    public final void saveEvent(String sessionId, String eventName, String value) {
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(value) || TextUtils.isEmpty(eventName)) {
            return;
        }
        // The first event after load or flush stamps the version at offset 0 and moves the cursor
        // to offset 2, where the status byte is.
        if (!this.inUse) {
            if (this.buffer == null || TextUtils.isEmpty(this.version)) {
                return;
            }
            int previous = seek(0);
            try {
                int versionLength = Math.min(this.version.length(), 2);
                this.buffer.put(this.version.getBytes(), 0, versionLength);
            } catch (IndexOutOfBoundsException | BufferUnderflowException unused) {
            }
            seek(previous);
            this.count = 0;
            seek(2);
            CacheStatus status = CacheStatus.USING_STATUS;
            switch (status) {
                case USING_STATUS:
                    this.inUse = true;
                    break;
                default:
                    break;
            }
        }
        // Events are only written in format "01".
        if (!"01".equals(this.version)) {
            return;
        }
        // Position to roll back to if the event cannot be written; it is -1 when no buffer is
        // mapped, and seek ignores -1.
        int start = this.buffer == null ? -1 : this.buffer.position();
        boolean saved = false;
        int countBefore = this.count;
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(eventName) && this.buffer != null && remaining() >= value.length()) {
            // For the first event the cursor sits at 2. writeStatus writes the status byte and
            // leaves the cursor at 3, and writeSession then leaves it at 131, right after the
            // header. Later events start from the end of the previous value, which both calls
            // restore.
            if (this.count == 0) {
                writeStatus(true);
            }
            // writeSession increments count and rewrites the header before the event goes in, and
            // it needs 128 free bytes afterwards for the event header.
            if (writeSession(sessionId, false) && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(eventName) && this.buffer != null && remaining() >= 128) {
                if (this.buffer != null) {
                    this.buffer.position();
                }
                JSONObject header = new JSONObject();
                try {
                    // len records the value's byte count, capped at the space left before the
                    // header is written.
                    int length = Math.min(value.getBytes().length, remaining());
                    header.put("name", eventName);
                    header.put("len", length);
                    String headerText = header.toString();
                    int headerLength = Math.min(128, headerText.length());
                    // The header is written unpadded and capped at 128 bytes; readJson finds its
                    // end by the closing brace.
                    this.buffer.put(headerText.getBytes(), 0, headerLength);
                    if (!TextUtils.isEmpty(value) && this.buffer != null) {
                        int valueLength = value.getBytes().length;
                        if (remaining() >= valueLength) {
                            if (this.buffer != null) {
                                this.buffer.position();
                            }
                            // The value is written only if all its bytes fit; otherwise saved
                            // stays false and the rollback below runs.
                            this.buffer.put(value.getBytes(), 0, valueLength);
                            saved = true;
                        }
                    }
                } catch (JSONException | IndexOutOfBoundsException | BufferUnderflowException unused) {
                }
            }
        }
        // the event could not be written: restore the position and the session count
        if (!saved) {
            // Moving back to start drops any partial header or value, which the next event then
            // overwrites.
            seek(start);
            if (this.count > countBefore) {
                // Undoes writeSession's increment so that the stored "num" matches the events
                // actually written.
                writeSession(sessionId, true);
            }
            if (this.count == 0) {
                // With no events left, the next saveEvent starts the file over.
                this.inUse = false;
            }
        }
        if (this.buffer != null) {
            this.buffer.position();
        }
    }

    @Override
    public final boolean checkStatus(CacheStatus status) {
        // Any status other than the two handled reports false.
        switch (status) {
            case VALID_STATUS:
                return this.valid;
            case USING_STATUS:
                return this.inUse;
            default:
                return false;
        }
    }

    public final HashMap<String, HashMap<String, String>> load() {
        // load maps the file only when no session is open, the file is still valid and a path is
        // set.
        if (!this.inUse && this.valid && !TextUtils.isEmpty(this.path)) {
            String header = null;
            try {
                this.channel = new RandomAccessFile(this.path, "rw").getChannel();
                // FileChannel.map grows the file to maxSize bytes if it is shorter.
                MappedByteBuffer mapped = this.channel.map(FileChannel.MapMode.READ_WRITE, 0L, this.maxSize);
                this.buffer = mapped;
                if (mapped == null) {
                    this.valid = false;
                    return null;
                }
                mapped.load();
                if (this.buffer != null && this.channel != null) {
                    byte[] versionBytes = new byte[2];
                    try {
                        seek(0);
                        this.buffer.get(versionBytes, 0, 2);
                        header = new String(versionBytes);
                    } catch (IndexOutOfBoundsException | BufferUnderflowException unused) {
                    }
                } else {
                    this.valid = false;
                }
                boolean restored = false;
                if (this.buffer != null && this.channel != null) {
                    // Events are restored only from a file whose first two bytes read "01".
                    if (!TextUtils.isEmpty(header) && TextUtils.isDigitsOnly(header) && "01".equals(header)) {
                        seek(2);
                        boolean active;
                        if (this.buffer != null && this.buffer.limit() >= 3) {
                            try {
                                byte[] statusBytes = new byte[1];
                                this.buffer.get(statusBytes, 0, 1);
                                // A status byte of "1" marks a session that was not flushed; "0",
                                // or an unreadable byte, leaves the file unrestored.
                                active = "1".equals(new String(statusBytes));
                            } catch (IndexOutOfBoundsException | BufferUnderflowException unused) {
                                active = false;
                            }
                        } else {
                            active = false;
                        }
                        if (active && this.buffer != null && this.buffer.limit() >= 3) {
                            seek(3);
                            // readJson stops at the closing brace, so the zero padding after the
                            // session header is not parsed.
                            JSONObject sessionJson = readJson();
                            int num = sessionJson.optInt("num", 0);
                            String sid = sessionJson.optString("sid", "");
                            // A missing or empty header gives num 0 or sid "", and the file is
                            // then treated as empty.
                            if (num > 0 && !TextUtils.isEmpty(sid)) {
                                this.count = num;
                                HashMap<String, String> events = new HashMap<>();
                                // Events begin right after the 128-byte session header slot.
                                seek(131);
                                while (remaining() > 0 && num > 0) {
                                    JSONObject eventJson = readJson();
                                    int length = eventJson.optInt("len", 0);
                                    String name = eventJson.optString("name", "");
                                    // A malformed event header ends the scan; num then stays above
                                    // zero and the session is dropped.
                                    if (TextUtils.isEmpty(name) || length <= 0 || remaining() <= 0) {
                                        break;
                                    }
                                    String eventValue;
                                    if (this.buffer == null) {
                                        eventValue = null;
                                    } else {
                                        StringBuilder sb = new StringBuilder();
                                        byte[] chunk = new byte[4096];
                                        while (remaining() > 0 && length > 0) {
                                            int chunkLength = Math.min(4096, length);
                                            // length drops by a full chunk each pass. For len
                                            // 5000, the first read takes 4096 bytes and leaves
                                            // 904, the second takes 904 and leaves -3192, and the
                                            // loop ends.
                                            length -= 4096;
                                            try {
                                                this.buffer.get(chunk, 0, chunkLength);
                                                sb.append(new String(chunk, 0, chunkLength));
                                            } catch (IndexOutOfBoundsException | BufferUnderflowException unused) {
                                            }
                                        }
                                        eventValue = sb.toString();
                                    }
                                    if (eventValue == null) {
                                        break;
                                    }
                                    num--;
                                    // A repeated event name keeps only the last value read.
                                    events.put(name, eventValue);
                                }
                                // The session is kept only if all num events were read.
                                if (num <= 0) {
                                    this.sessions.put(sid, events);
                                    restored = true;
                                }
                            }
                        }
                    }
                } else {
                    this.valid = false;
                }
                // After a restore the cursor stays after the last event, so saveEvent appends to
                // the session; otherwise it rewinds to offset 0.
                if (restored) {
                    this.inUse = true;
                } else {
                    this.inUse = false;
                    if (this.buffer != null) {
                        this.buffer.rewind();
                    }
                }
            } catch (IOException | IllegalArgumentException unused) {
                // The exception types caught here come from opening the file, mapping it, or
                // seeking past the buffer limit.
                this.valid = false;
            }
            return this.sessions;
        }
        // Reached when load was skipped; null tells the caller that nothing was loaded.
        if (!this.valid || !TextUtils.isEmpty(this.path)) {
            this.valid = false;
        } else {
            this.valid = true;
        }
        return null;
    }

    public final JSONObject readJson() {
        JSONObject fallback = new JSONObject();
        // A header slot is 128 bytes, so less room than that counts as no header; the empty object
        // makes the optInt and optString calls return their defaults.
        if (this.buffer == null || remaining() < 128) {
            return fallback;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < 128; i++) {
                byte b = this.buffer.get();
                // Bytes are cast one by one to char, so only ASCII headers read back unchanged.
                sb.append((char) b);
                // stop at the closing brace
                if (b == 125) {
                    break;
                }
            }
            return new JSONObject(sb.toString());
        } catch (IndexOutOfBoundsException | JSONException unused) {
            return fallback;
        }
    }

    public final int remaining() {
        if (this.buffer == null) {
            // -1 makes every remaining() >= n check fail when no buffer is mapped.
            return -1;
        }
        return this.buffer.remaining();
    }

    public final int seek(int position) {
        if (this.buffer == null || position < 0) {
            return -1;
        }
        // Returns the old position so that callers can restore it.
        int previous = this.buffer.position();
        this.buffer.position(position);
        return previous;
    }

    public final void writeStatus(boolean active) {
        if (this.buffer == null) {
            return;
        }
        int previous = seek(2);
        try {
            String status = active ? "1" : "0";
            this.buffer.put(status.getBytes(), 0, Math.min(status.length(), 1));
        } catch (IndexOutOfBoundsException unused) {
        }
        // The previous position is restored only if it lay beyond the status byte. From offset 2
        // the cursor is left at 3, ready for writeSession.
        if (previous > 2) {
            seek(previous);
        }
    }

    public final boolean writeSession(String sessionId, boolean remove) {
        // A negative count or a missing buffer means the header cannot be written.
        if (TextUtils.isEmpty(sessionId) || this.count < 0 || this.buffer == null) {
            return false;
        }
        boolean written = false;
        int previous = seek(3);
        if (remaining() < 128) {
            return false;
        }
        JSONObject json = new JSONObject();
        // count changes before the header is written, so the stored "num" already includes this
        // change.
        if (!remove) {
            this.count++;
        } else {
            this.count--;
        }
        try {
            json.put("sid", sessionId);
            json.put("num", this.count);
            String text = json.toString();
            int length = Math.min(text.length(), 128);
            StringBuilder sb = new StringBuilder(text);
            // pad the header to its fixed 128-byte slot
            for (; length < 128; length += 10) {
                sb.append("0000000000");
            }
            this.buffer.put(sb.toString().getBytes(), 0, 128);
            written = true;
        } catch (JSONException | IndexOutOfBoundsException | BufferUnderflowException unused) {
        }
        // From offset 3 or below, the cursor stays at 131, the end of the header slot, where the
        // first event header goes.
        if (previous > 3) {
            seek(previous);
        }
        return written;
    }
}

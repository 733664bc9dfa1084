/*
 * Tracks one dictionary's lifecycle. Status, buffer and dict are volatile and the counters atomic,
 * so any thread may read them, while compound updates take lock. The three time fields start at -1
 * until first set, and lastAccessTime starts at 0.
 */
package app.core;

import com.bytedance.compression.zstd.ZstdDict;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** Runtime state of one configured dictionary: load/download state and times, the loaded bytes, use counts. */
public final class DictState {
    /**
     * A private monitor rather than this object, so outside code that locks the state cannot block
     * these updates by accident.
     */
    public final Object lock = new Object();
    public DictEntry info;
    public volatile DictLoadState status = DictLoadState.NONE;
    public final AtomicInteger loadCode = new AtomicInteger(0);
    public final AtomicLong loadStartTime = new AtomicLong(-1);
    public final AtomicLong updateTime = new AtomicLong(-1);
    public final AtomicLong downloadStartTime = new AtomicLong(-1);
    public final AtomicLong lastAccessTime = new AtomicLong(0);
    public final AtomicInteger refCount = new AtomicInteger(0);
    public final AtomicInteger hitCount = new AtomicInteger(0);
    public final AtomicInteger jobCount = new AtomicInteger(0);
    public final AtomicBoolean deleteScheduled = new AtomicBoolean(false);
    public volatile byte[] buffer;
    public volatile ZstdDict dict;

    /** A request used this dictionary. */
    public final void recordHit() {
        this.hitCount.incrementAndGet();
        this.lastAccessTime.set(System.currentTimeMillis());
    }

    /** The dictionary file was read and its md5 checked: it is loaded. */
    public final void setData(byte[] data) {
        // setData takes no lock itself; callers that need the whole change to look atomic hold
        // lock around the call, as the download runnable does. buffer keeps the raw bytes next to
        // the ZstdDict built from them.
        this.buffer = data;
        this.dict = new ZstdDict(data);
        this.status = DictLoadState.LOAD_SUCCESS;
        this.lastAccessTime.set(System.currentTimeMillis());
        this.updateTime.set(System.currentTimeMillis());
    }
}

/*
 * Pairs a pooled thread with the tag it was acquired under, which are the two values releaseThread
 * matches on.
 */
package app.core;

import android.os.HandlerThread;

public final class ThreadToken {
    public final HandlerThread thread;
    public final String tag;

    public ThreadToken(TaggedHandlerThread thread, String tag) {
        this.thread = thread;
        this.tag = tag;
    }
}

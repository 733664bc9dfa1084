/*
 * When run, marks the owning cleanup session closed, then increments its refCount before calling
 * releaseRef, in that order.
 */
package app.core;

public final class CounterRunnable implements Runnable {
    public final FileCleanupSession owner;

    public CounterRunnable(FileCleanupSession owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.closed = true;
        this.owner.refCount.incrementAndGet();
        this.owner.releaseRef();
    }
}

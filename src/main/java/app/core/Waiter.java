package app.core;

public final class Waiter {
    public static final Waiter NONE = new Waiter(0);
    public volatile Waiter next;
    public volatile Thread thread;

    /**
     * Records the constructing thread, so a waiter must be created on the thread that will wait.
     */
    public Waiter() {

        Completable.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    // Sentinel constructor: does not record the current thread.
    public Waiter(int ignored) {
    }
}

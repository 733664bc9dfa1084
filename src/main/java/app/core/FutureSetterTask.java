package app.core;

public final class FutureSetterTask<V> implements Runnable {
    // Always fails with a NullPointerException.
    @Override
    public final void run() {
        throw null;
    }
}

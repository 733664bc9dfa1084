/*
 * A Runnable whose run method does nothing.
 */
package app.core;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}

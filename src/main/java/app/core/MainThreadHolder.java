/*
 * Pairs a dispatcher with a looper. MAIN pairs a NoOpCallback with the main looper, created when
 * the class loads.
 */
package app.core;

import android.os.Looper;

public final class MainThreadHolder {
    public static final MainThreadHolder MAIN = new MainThreadHolder(new NoOpCallback(), Looper.getMainLooper());
    public final Dispatcher dispatcher;
    public final Looper looper;

    public MainThreadHolder(Dispatcher dispatcher2, Looper looper2) {
        this.dispatcher = dispatcher2;
        this.looper = looper2;
    }
}

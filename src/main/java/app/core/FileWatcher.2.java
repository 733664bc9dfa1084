package app.core;

import android.os.FileObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Watches one path for the FLAG_MASK events and hands each event to FileDispatch with both
 * callbacks.
 */
public final class FileWatcher extends FileObserver implements Startable {
    public final Function1<String, Unit> eventCallback;
    public final String path;
    public final Function1<String, Unit> secondaryCallback;

    public FileWatcher(String str, Function1<? super String, Unit> eventCallback2, Function1<? super String, Unit> secondaryCallback2) {
        super(str, FileDispatch.FLAG_MASK);
        this.path = str;
        this.eventCallback = (Function1<String, Unit>) eventCallback2;
        this.secondaryCallback = (Function1<String, Unit>) secondaryCallback2;
    }

    /**
     * FileObserver calls this on its own thread, not the caller's, so both callbacks run there.
     */
    @Override
    public void onEvent(int event, String fileName) {
        FileDispatch.dispatch(this.path, event, fileName, this.eventCallback, this.secondaryCallback);
    }

    @Override
    public void start() {
        startWatching();
    }

    @Override
    public void stop() {
        stopWatching();
    }
}

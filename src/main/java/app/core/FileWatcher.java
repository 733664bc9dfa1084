/*
 * Adapts Android's FileObserver to PathWatcher, so callers control watching through start and
 * stop.
 */
package app.core;

import android.os.FileObserver;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Watches one path with the event mask from FileDispatch. Events go to onChange or onRemoved
 * through FileDispatch.dispatch.
 */
public final class FileWatcher extends FileObserver implements PathWatcher {
    public final String path;
    public final Function1<String, Unit> onChange;
    public final Function1<String, Unit> onRemoved;

    public FileWatcher(String path, Function1<? super String, Unit> onChange, Function1<? super String, Unit> onRemoved) {
        // The File-based FileObserver constructor exists from Android API level 29.
        super(new File(path), FileDispatch.FLAG_MASK);
        this.path = path;
        this.onChange = (Function1<String, Unit>) onChange;
        this.onRemoved = (Function1<String, Unit>) onRemoved;
    }

    @Override
    public void onEvent(int event, String relativePath) {
        // Each raw event is forwarded with the watched path, and FileDispatch decides which
        // callback, if any, runs.
        FileDispatch.dispatch(path, event, relativePath, onChange, onRemoved);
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

/*
 * Extends HostEnvironment to load a native library, keep a '#'-separated event log in a shared
 * StringBuffer and, on each report, build a DecompressReportTask from the report map plus the
 * stored key, width, height and source. The task is wrapped in a FutureTask, put into the shared
 * Ref.ObjectRef so whoever holds that box can reach it, and started on a new thread.
 */
package app.core;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.FutureTask;
import kotlin.jvm.internal.Ref;

/**
 * Collects events and runs the report task on its own thread.
 **/
public final class AsyncTaskRunner extends HostEnvironment {

    public final StringBuffer buffer;
    public final Ref.ObjectRef<FutureTask<Object>> taskHolder;
    public final String key;
    public final int width;
    public final int height;
    public final String source;

    public AsyncTaskRunner(StringBuffer buffer, Ref.ObjectRef box, String str, int i, int i2, String str2) {
        this.buffer = buffer;
        this.taskHolder = box;
        this.key = str;
        this.width = i;
        this.height = i2;
        this.source = str2;
    }


    @Override
    public final void loadLibrary() {
        NativeLibraryManager.loadLibrary("zoin");
    }


    @Override
    public final void recordEvent(String str) {
        super.recordEvent(str);
        // Each event is followed by '#', so events "a" and "b" leave "a#b#" in the buffer.
        buffer.append(str).append('#');
    }


    @Override
    public final void report(int i, String str, Map hashMap) {
        super.report(i, str, hashMap);
        // A missing "key_status" or "duration" entry reaches the task as -1; a null map fails on
        // the first get.
        Object fallback = -1;
        Object statusValue = hashMap.get("key_status");
        if (statusValue == null) {
            statusValue = fallback;
        }
        Objects.toString(hashMap.get("duration"));
        Objects.toString(statusValue);
        Object duration = hashMap.get("duration");
        Object durationValue = duration != null ? duration : fallback;
        Ref.ObjectRef<FutureTask<Object>> box = taskHolder;
        DecompressReportTask reportTask = new DecompressReportTask<>(hashMap, str, statusValue, durationValue, i, key, width, height, source);
        // Each report overwrites the box, so only the latest task can be reached through it.
        box.element = new FutureTask<>(reportTask);
        Runnable element = taskHolder.element;
        new Thread(element).start();
    }
}

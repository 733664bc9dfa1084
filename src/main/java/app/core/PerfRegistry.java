/*
 * A single lazily made registry runs a Choreographer loop. addBuffer stores a listener and posts
 * watch to the main thread, which starts callbacks unless they are already running; doFrame
 * samples every frame and reposts itself until the list is empty.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The running performance scenes' frame buffers: while any is registered, every frame's overrun of
 * one frame interval (ms) is handed to each (Choreographer frame callbacks on the main thread).
 */
public final class PerfRegistry implements Choreographer.FrameCallback {
    public static final Lazy<PerfRegistry> lazyRegistry = LazyKt.lazy(PerfRegistry::new);

    public final List<FrameListener> buffers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean watching;
    private long lastFrameNanos;

    public void addBuffer(FrameListener buffer) {
        buffers.add(buffer);
        mainHandler.post(this::watch);
    }

    private void watch() {
        if (watching || buffers.isEmpty()) {
            return;
        }
        watching = true;
        lastFrameNanos = 0L;
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The first frame after watch only stores its time, because an overrun needs two frame
        // times.
        if (lastFrameNanos > 0L) {
            // For example, frames 50 ms apart with a scale of 16 give 34; an on-time frame gives
            // about 0, and the cast drops the fraction.
            long overrun = (long) ((frameTimeNanos - lastFrameNanos) / 1_000_000.0 - FrameConfig.scale);
            for (FrameListener buffer : buffers) {
                buffer.addSample(overrun);
            }
        }
        lastFrameNanos = frameTimeNanos;
        if (buffers.isEmpty()) {
            watching = false;
            return;
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}

/*
 * Wraps a window's Window.Callback and forwards key and touch events unchanged. On detach it
 * unregisters the frame-metrics listener that the FrameMetricsMonitor keeps for this window.
 */
package app.core;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

public final class WindowCallbackWrapper extends CallbackWrapper {
    public final FrameMetricsMonitor fpsMonitor;
    public final Window window;

    public WindowCallbackWrapper(FrameMetricsMonitor monitor, Window window, Window.Callback callback) {
        super(callback);
        this.fpsMonitor = monitor;
        this.window = window;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return wrapped.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return wrapped.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onDetachedFromWindow() {
        final FrameMetricsMonitor monitor = this.fpsMonitor;

        try {
            // The entry is removed from the monitor's map first, so it is dropped there even when
            // the window is null.
            Window.OnFrameMetricsAvailableListener listener = monitor.listeners.remove(this.window);
            if (listener != null && this.window != null) {
                this.window.removeOnFrameMetricsAvailableListener(listener);
            }

            monitor.currentWindow = null;
        } catch (Exception e) {
            // ignore
        }
        // Cleanup exceptions are swallowed, so the wrapped callback is still told of the detach
        // when cleanup throws.
        super.onDetachedFromWindow();
    }
}

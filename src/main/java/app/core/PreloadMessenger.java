/*
 * Starts a background HandlerThread and posts messages, each tagged with an integer and carrying a
 * list, to a PreloadHandler running on that thread's looper. If creating the thread or the handler
 * throws, both fields stay null and postMessage drops every message without error.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class PreloadMessenger {
    public final HandlerThread thread;
    public final PreloadHandler handler;

    public PreloadMessenger() {
        HandlerThread thread = null;
        PreloadHandler handler = null;

        try {
            thread = new HandlerThread("vclould.engine.preload.media");
            thread.start();
            // getLooper blocks until the started thread has its looper ready, which is why start
            // must come first.
            Looper looper = thread.getLooper();
            handler = new PreloadHandler(looper);
        } catch (Throwable t) {
            thread = null;
            handler = null;
        }

        this.thread = thread;
        this.handler = handler;
    }

    public final void postMessage(int what, ArrayList obj) {
        PreloadHandler handler = this.handler;
        HandlerThread thread = this.thread;
        if (handler != null && thread != null) {
            // Message.obtain takes a pooled message. The list is passed as obj without a copy, so
            // later changes by the caller are visible to the handler.
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }

    }
}

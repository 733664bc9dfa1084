/*
 * Reads Looper message logging, where a line starting with '>' marks a dispatch start and '<' a
 * dispatch end. On a start while ChoreographerHook.tracing is set, it clears the flag and installs
 * the hook if there are listeners. It then posts a FrameTimeDispatchTask through the owner's
 * dispatcher, queuing it as a PendingMessage when no handler exists yet. On an end it records the
 * current time in milliseconds as launchTimeMillis.
 */
package app.core;

import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import java.util.Queue;
import kotlin.jvm.internal.Ref;

public final class LooperPrinter implements Printer {
    public final AppLifecycleHook owner;

    public LooperPrinter(AppLifecycleHook owner) {
        this.owner = owner;
    }

    @Override // android.util.Printer
    public final void println(String sequence) {
        // TextUtils.isEmpty covers both null and empty lines, which are ignored.
        if (!TextUtils.isEmpty(sequence)) {
            char start = sequence.charAt(0);
            if (start == '>') {
                AppLifecycleHook lifecycleHook = owner;
                // With tracing off, a '>' line falls through to the '<' check and does nothing.
                if (ChoreographerHook.tracing) {

                    if (!lifecycleHook.listeners.isEmpty()) {
                        ChoreographerHook.installHook();
                    }

                    ChoreographerHook.tracing = false;

                    Ref.LongRef offset = new Ref.LongRef();
                    offset.element = ChoreographerHook.frameStartNanos;
                    // 0 means no frame start was recorded, so the last dispatch-end time is used.
                    // With launchTimeMillis 900 and a start at 1500 ms, listeners receive 600.
                    if (offset.element == 0L) {
                        offset.element = lifecycleHook.launchTimeMillis;
                    }

                    // Milliseconds from the monotonic nanoTime clock, the same clock used for
                    // launchTimeMillis on '<' lines.
                    long startTime = System.nanoTime() / 1000000L;

                    // Queue all listener invocations:
                    MessageQueueDispatcher dispatcher = lifecycleHook.handlerDispatcher;
                    FrameTimeDispatchTask runner = new FrameTimeDispatchTask(lifecycleHook, startTime, offset);
                    Message message = Message.obtain(dispatcher.handler, runner);
                    long uptime = SystemClock.uptimeMillis() + 0L;
                    if (dispatcher.handler == null) {
                        synchronized (dispatcher.lock) {
                            if (dispatcher.handler == null) {
                                // No handler yet: keep the message until one is available
                                Queue<PendingMessage> queue = dispatcher.pendingMessages;
                                PendingMessage pending = new PendingMessage(message, uptime);
                                queue.add(pending);
                                return;
                            }
                        }
                    }
                    dispatcher.handler.sendMessageAtTime(message, uptime);
                    return;
                }

            }

            if (start == '<') {
                AppLifecycleHook lifecycleHook = owner;
                // Overwritten on every dispatch end, so it always holds the end of the most recent
                // message.
                lifecycleHook.launchTimeMillis = System.nanoTime() / 1_000_000L;
                return;
            }
        }
    }
}

/*
 * Runs work on the multiplexer's looper thread. Messages with what 1 carry a ClientTask, which
 * runs under the multiplexer's lock, and messages with what 2 carry a RuntimeException that is
 * thrown on this thread. The handler reads the multiplexer's lock and state fields, so a task's
 * state check and its run happen as one locked step.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

/**
 * Handler on the multiplexer's looper for tasks posted by connection states and for exceptions
 * rethrown on that thread.
 */
public final class ClientTaskHandler extends LooperHandler {
    public final ApiClientMultiplexer manager;

    public ClientTaskHandler(ApiClientMultiplexer manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    // what 1 runs a task only while its owning state is still current; what 2 rethrows the posted exception
    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        // Any what other than 1 or 2 is ignored.
        if(what != 1) {
            if(what == 2) {
                throw (RuntimeException)message.obj;
            }
        } else {
            ClientTask task = (ClientTask)message.obj;
            ApiClientMultiplexer multiplexer = this.manager;
            // If the message carries no task, this throws a NullPointerException before the lock
            // is taken.
            task.getClass();
            multiplexer.lock.lock();

            try {
                // A task posted by a state that has since been replaced is dropped. The check runs
                // under the lock, so the state cannot change while the task executes.
                if(multiplexer.state != task.state) {
                    return;
                }

                task.execute();
            } finally {
                // Unlocking in finally also covers the early return and any exception thrown by
                // execute.
                multiplexer.lock.unlock();
            }

        }
    }
}

/*
 * A handler on a given looper that calls the owning queue's dispatcher for message code 1;
 * messages with any other code only reach the superclass.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

import com.bytedance.bpea.transmit.hook.HandlerHook;

import handler.AsyncTraceHandler;

/**
 * 收到消息 1 时触发调度器。
 *
 */
public final class TaskHandler extends AsyncTraceHandler {

    public final TaskQueue owner;

    public TaskHandler(TaskQueue owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        // The superclass handles every message first, before the code is checked.
        super.handleMessage(message);
        if (message.what == 1) {
            if (owner.pending != null && HandlerHook.getMessageObj(message.obj) instanceof String) {
                if (owner.running) {
                    // 无额外处理
                }
            }
            // Dispatch runs for every code-1 message, whatever its object holds and whether or not
            // the queue is pending or running.
            owner.dispatcher.dispatch();
        }
    }
}

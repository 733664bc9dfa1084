package app.core;

import android.os.Message;

import com.bytedance.bpea.transmit.hook.HandlerHook;

public final class SessionReleaseTask implements Runnable {
    public final PlaySessionCallback callback;

    public SessionReleaseTask(PlaySessionCallback sessionCallback) {
        this.callback = sessionCallback;
    }

    @Override
    public final void run() {
        // Marks the session released before any callback. The listener release is wrapped in
        // MessageRunnableHolder as msg.obj for the main dispatch handler.
        PlaySession session = this.callback.session;
        session.isReleasing = false;
        session.isReleased = true;
        // Release callbacks go to the front of the main queue.
        if (PlayerFlags.useWeakListener()) {
            Message msg = Message.obtain();
            msg.obj = new MessageRunnableHolder(new WeakListenerReleaseTask(this));
            HandlerHook.sendMessageAtFrontOfQueue(PlayerMessageDispatcher.INS.mainHandler, msg);
        } else {
            Message msg = Message.obtain();
            msg.obj = new MessageRunnableHolder(new ListenerReleaseTask(this));
            HandlerHook.sendMessageAtFrontOfQueue(PlayerMessageDispatcher.INS.mainHandler, msg);
        }
        // The listener callback is only queued at this point, so the manager may be told before
        // the listener is.
        if (this.callback.sessionManager != null) {
            this.callback.sessionManager.onSessionReleased(session, session.playThread);
        }
    }
}

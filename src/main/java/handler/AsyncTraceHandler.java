/*
 * A Handler that can mark outgoing messages as asynchronous when mAsynchronous is true and the
 * device runs API level 22 or higher, both for timed sends and for front-of-queue sends through
 * the ByBPEA methods. Private helpers pack a ReusableObjectArray context into msg.obj, wrapping
 * any existing object in an ObjWrapper, and restore it again. Dispatch hands each message straight
 * to Handler and rethrows anything it throws.
 */
package handler;

import app.core.ContextCompanion;
import app.core.ObjWrapper;
import app.core.ReusableObjectArray;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AsyncTraceHandler extends Handler {
    public static final      ContextCompanion Companion         = new ContextCompanion();
    /**
     * Set by makeAsynchronous and read on every send; this class never clears it.
     */
    public                   boolean          mAsynchronous;
    /**
     * Minimum SDK_INT at which sends mark messages asynchronous; below it the flag has no effect.
     */
    private final static int ASYNC_INIT_API_VERSION = 22;

    public AsyncTraceHandler() {
        super();
    }

    public AsyncTraceHandler(@Nullable Callback callback) {
        super(callback);
    }

    public AsyncTraceHandler(@NonNull Looper looper) {
        super(looper);
    }

    public AsyncTraceHandler(@NonNull Looper looper, @Nullable Callback callback) {
        super(looper, callback);
    }

    /**
     * Restores msg.obj: a bare context becomes null, a wrapper gives back its original object,
     * anything else is left as is; every branch returns false.
     */
    private final boolean replayWithObject(Message msg) {
        if (msg.obj instanceof ReusableObjectArray) {
            msg.obj = null;
            return false;
        } else if (msg.obj instanceof ObjWrapper) {
            ObjWrapper wrapper = (ObjWrapper) msg.obj;
            msg.obj = wrapper != null ? wrapper.originObj : null;
            return false;
        } else {
            return false;
        }
    }

    /**
     * For example, when obj is null it becomes the context itself, and when obj is a String it
     * becomes an ObjWrapper holding that String and the context.
     */
    private final void setMessageObj(Message msg, ReusableObjectArray context) {
        if (msg.obj == null) {
            msg.obj = context;
        } else {
            msg.obj = new ObjWrapper(msg.obj, context);
        }

    }

    private final void transmitBPEAContextByMsg(Message msg) {
    }

    private final boolean replayWithBundle(Message msg) {
        BaseBundle bundle = msg.peekData();
        // Uses peekData, so no Bundle is created for messages that carry none.
        if (bundle != null && bundle.containsKey("BPEAContext")) {
            // The stored context is read and checked, but the result is not used.
            Bundle data = msg.peekData();
            boolean isContext = (data != null ? data.getSerializable("BPEAContext") : null) instanceof ReusableObjectArray;
        }
        return false;
    }

    private final boolean replayContextFromMessage(Message msg) {
        return false;
    }

    public final void makeAsynchronous() {
        this.mAsynchronous = true;
    }

    public final boolean postAtFrontOfQueueByBPEA(@NonNull Runnable runnable) {
        // The obtained message targets this handler and carries the runnable as its callback, so
        // it runs on this handler's looper ahead of already queued messages.
        return this.sendMessageAtFrontOfQueueByBPEA(Message.obtain(this, runnable));
    }

    public final boolean sendMessageAtFrontOfQueueByBPEA(@NonNull Message msg) {
        // Repeats the check in sendMessageAtTime so that front-of-queue sends are marked as well.
        if (mAsynchronous && Build.VERSION.SDK_INT >= ASYNC_INIT_API_VERSION) {
            msg.setAsynchronous(true);
        }

        return this.sendMessageAtFrontOfQueue(msg);
    }

    @Override
    public boolean sendMessageAtTime(@NonNull Message msg, long uptimeMillis) {
        // Handler's post and sendMessage variants pass through this method, so one check covers
        // them.
        if (mAsynchronous && Build.VERSION.SDK_INT >= ASYNC_INIT_API_VERSION) {
            msg.setAsynchronous(true);
        }

        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
        // Any throwable from the callback or handleMessage propagates unchanged to the looper.
        try {
            super.dispatchMessage(msg);
        } catch (Throwable throwable) {
            throw throwable;
        }
    }
}

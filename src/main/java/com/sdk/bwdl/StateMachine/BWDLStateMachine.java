/*
 * All state work runs on one HandlerThread named after the machine. addState, setInitialState and
 * mListener must be set before start(). transitionTo and deferMessage are for use inside enter or
 * processMessage on that thread, since mDestState and mDeferredMessages have no lock. sendMessage
 * and removeMessages may be called from any thread, and they do nothing before start() or after
 * quitNow().
 */
package com.sdk.bwdl.StateMachine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the BWDL link state machines (flat, in the manner of Android's StateMachine): states are added, one is
 * set initial, and start() enters it on the machine's own thread. Each message goes to the current state's
 * processMessage; a transitionTo made there takes effect after it returns (exit of the old state, enter of the new
 * one, then mListener hears the new state), and messages deferred meanwhile are handled again first in the new state.
 */
public class BWDLStateMachine {

    /** Hears each state the machine enters. */
    public interface IStateListener {
        void onStateChanged(IBWDLState state);
    }

    /**
     * Called on the machine thread after each transition, once the new state's enter() has run and
     * the deferred messages are queued again.
     */
    public IStateListener mListener;

    private final String mName;
    private final List<IBWDLState> mStates = new ArrayList<>();
    /**
     * Copies of deferred messages, kept until the next transition queues them again; quitNow also
     * clears them.
     */
    private final List<Message> mDeferredMessages = new ArrayList<>();
    private IBWDLState mInitialState;
    /**
     * Volatile, so getCurrentState on another thread sees the latest state; it is written only on
     * the machine thread.
     */
    private volatile IBWDLState mCurrent;
    /**
     * The pending target: it is non-null only between a transitionTo and the performTransitions
     * that follows it.
     */
    private IBWDLState mDestState;
    private HandlerThread mThread;
    /**
     * Also serves as the running flag: it is null before start and after quitNow, which turns
     * sending and removing into no-ops.
     */
    private volatile Handler mHandler;

    public BWDLStateMachine(String name) {
        this.mName = name;
    }

    public final void addState(IBWDLState state) {
        mStates.add(state);
    }

    public final void setInitialState(IBWDLState state) {
        mInitialState = state;
    }

    public final IBWDLState getCurrentState() {
        return mCurrent;
    }

    /** Runs the machine: enters the initial state on the machine's thread. */
    public final void start() {
        // A second start() while running returns here. After quitNow the handler is null again, so
        // start builds a fresh thread.
        if (mHandler != null) {
            return;
        }
        mThread = new HandlerThread(mName);
        mThread.start();
        mHandler = new SmHandler(mThread.getLooper());
        // Entering the initial state is posted, so enter() runs on the machine thread ahead of any
        // message sent after start returns.
        mHandler.post(() -> {
            mCurrent = mInitialState;
            if (mCurrent != null) {
                // Once enter() returns, any transitionTo it made is carried out at once, so the
                // initial state can hand over straight away.
                mCurrent.enter();
                ((SmHandler) mHandler).performTransitions();
            }
        });
    }

    /** Stops at once: pending messages are dropped and the machine's thread ends. */
    public final void quitNow() {
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        mHandler = null;
        // Drops queued messages and posted runnables alike, including an initial enter that has
        // not run yet.
        handler.removeCallbacksAndMessages(null);
        mDeferredMessages.clear();
        // The looper stops without running what is still queued, and the current state's exit() is
        // not called.
        mThread.quit();
    }

    /** Valid only while a state processes a message; the change is made after processMessage returns. */
    public final void transitionTo(IBWDLState state) {
        // The last call wins: two transitionTo calls in one processMessage leave only the second
        // target.
        mDestState = state;
    }

    /** Keeps the message for the next state: it is handled again right after the next transition. */
    public final void deferMessage(Message msg) {
        // A copy is stored because the Looper recycles the original message once handleMessage
        // returns.
        Message copy = Message.obtain();
        copy.copyFrom(msg);
        mDeferredMessages.add(copy);
    }

    public final void sendMessage(int what) {
        send(Message.obtain(null, what), 0);
    }

    public final void sendMessage(int what, Object obj) {
        send(Message.obtain(null, what, obj), 0);
    }

    public final void sendMessage(int what, int arg1, int arg2, Object obj) {
        send(Message.obtain(null, what, arg1, arg2, obj), 0);
    }

    /**
     * Delayed messages stay queued across transitions; only removeMessages or quitNow takes them
     * out.
     */
    public final void sendMessageDelayed(int what, long delayMillis) {
        send(Message.obtain(null, what), delayMillis);
    }

    /**
     * Removes queued messages with this what, but not deferred copies waiting for the next
     * transition.
     */
    public final void removeMessages(int what) {
        Handler handler = mHandler;
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    private void send(Message msg, long delayMillis) {
        Handler handler = mHandler;
        // Before start or after quitNow the message is dropped without notice, not kept for later.
        if (handler == null) {
            return;
        }
        msg.setTarget(handler);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    private final class SmHandler extends Handler {
        SmHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            IBWDLState current = mCurrent;
            // With no initial state set, mCurrent stays null and every message is dropped here.
            if (current == null) {
                return;
            }
            // A false return only logs the message; it is not passed to any other state.
            if (!current.processMessage(msg)) {
                DataLinkLog.log(mName, "unhandled message " + msg.what + " in " + current.getClass().getSimpleName());
            }
            // Runs after every message, handled or not, so a transitionTo made while processing
            // always takes effect before the next message.
            performTransitions();
        }

        private void performTransitions() {
            // An enter() may itself call transitionTo; the machine moves on until a state stays.
            IBWDLState dest;
            // Example: A handles a message and calls transitionTo(B), and B.enter calls
            // transitionTo(C). The loop exits A, enters B, queues the deferred messages again and
            // notifies with B, then exits B, enters C and notifies with C.
            while ((dest = mDestState) != null) {
                mDestState = null;
                mCurrent.exit();
                mCurrent = dest;
                dest.enter();
                // Deferred messages go back to the front of the queue, in the order they were deferred.
                for (int i = mDeferredMessages.size() - 1; i >= 0; i--) {
                    Message deferred = mDeferredMessages.get(i);
                    // The copies were made without a target, so it is set again before they
                    // re-enter this handler.
                    deferred.setTarget(this);
                    sendMessageAtFrontOfQueue(deferred);
                }
                mDeferredMessages.clear();
                if (mListener != null) {
                    mListener.onStateChanged(dest);
                }
            }
        }
    }
}

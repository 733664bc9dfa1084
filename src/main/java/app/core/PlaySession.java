/*
 * Wraps one playback session. It keeps the current request's key, source type and size, a message
 * handler that drives the underlying player object, and a separate handler for posting listener
 * callbacks. Commands such as preparePlay, stop, recycle, release, setSurface and setVolume mostly
 * become numbered messages for the play-thread handler. Listener notifications run on the caller's
 * thread or are posted through the callback handler. A runtime flag decides whether the listener
 * is held strongly or through a weak reference, and every reader checks that same flag. release
 * sets isReleasing, which stops further prepare work; the release tasks later mark the session
 * released, after which prepare stays blocked.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener;
import com.ss.android.ugc.playerkit.model.PlayerSessionThreadPriorityConfig;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import handler.AsyncTraceHandler;

public class PlaySession {
    /**
     * Copied from the current request and forwarded to listeners inside the prepare info.
     */
    public boolean flagEnabled;
    public int height;
    /**
     * Fixed at construction. preparePlay copies it onto each request; when true, it lets
     * adjustMessagePriority act.
     */
    public final boolean boostPriority;
    /**
     * Current request, replaced by preparePlay; it stays null only until the first prepare when
     * the constructor received null.
     */
    public PlayRequest mediaInfo;
    public final HandlerThread playThread;
    /**
     * setListener writes only one of listenerRef and listener, chosen by
     * PlayerFlags.useWeakListener, so readers must test the same flag.
     */
    public WeakReference<OnUIPlayListener> listenerRef;
    public OnUIPlayListener listener;
    public String key;
    public int width;
    /**
     * Volatile, so writes made in preparePlay are visible to readers on other threads, such as
     * SessionReuseChecker.canReuse.
     */
    public volatile int sourceType;
    /**
     * Handler on the play thread's looper, or on the main looper when no thread was given; it
     * receives the numbered commands sent from this class.
     */
    public final PlaySessionHandler messageHandler;
    public final FontSizeListener player;
    public final AtomicInteger counter = new AtomicInteger(0);
    public PlayCallback eventReporter;
    /**
     * isReleasing is set by release on the caller's thread, and the release tasks later clear it
     * and set isReleased. Either flag stops preparePlay and RefreshTimeoutTask.
     */
    public boolean isReleasing;
    public boolean isReleased;
    public volatile boolean isActive = true;
    /**
     * Handler for posting listener callbacks: either the shared main queue or a private handler on
     * the main looper, picked by a flag at construction.
     */
    public final AsyncTraceHandler handler;
    public String tag;

    /**
     * Used by release (action 3) and recycle (action 4) when the thread priority mode is not 1. It
     * acts only for a started play thread that is not the main thread, and only when boostPriority
     * is set and the thread id is positive. It may then lower the thread to nice value 10, and it
     * sets the message's obj to true for those two actions.
     */
    public final void adjustMessagePriority(int actionType, Message msg) {
        if (this.playThread != null && this.playThread.getLooper() != null && this.playThread.getLooper() != Looper.getMainLooper()) {
            int tid = this.playThread.getThreadId();
            if (this.boostPriority && tid > 0) {
                if (((Boolean) PlayerFlags.lowerPlayThreadPriority.getValue()).booleanValue()) {
                    android.os.Process.setThreadPriority(tid, 10);
                }
                if ((actionType == 4 || actionType == 3) && msg != null) {
                    msg.obj = true;
                }
            }
        }
    }

    /**
     * Applies the given nice value only in thread priority mode 1, and only to a started, non-main
     * play thread with a positive id; in any other mode the call has no effect. Exceptions from
     * setThreadPriority are swallowed.
     */
    public final void setPlayThreadPriority(int priority) {
        if (1 == PlayerFlags.threadPriorityMode()) {
            if (this.playThread != null && this.playThread.getLooper() != null && this.playThread.getLooper() != Looper.getMainLooper()) {
                int tid = this.playThread.getThreadId();
                if (tid > 0) {
                    try {
                        android.os.Process.setThreadPriority(tid, priority);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Routes a task three ways. With sendToPlayThread set, the task goes to the play-thread
     * handler as message 255 and its getResult is returned. Otherwise the task runs through the
     * player, or its result is read directly when there is no player.
     */
    public final <T> T executeTask(MainThreadHandlerBase<T> task) {
        if (task.sendToPlayThread) {
            this.messageHandler.sendMessage(this.messageHandler.obtainMessage(255, task));
            return (T) task.getResult();
        } else if (this.player == null) {
            return task.getResult();
        } else {
            return (T) this.player.runTask(task);
        }
    }

    /**
     * Reads whichever storage the current flag selects; in weak mode it returns null when the
     * listener was never set or has been collected.
     */
    public final OnUIPlayListener getListener() {
        if (!PlayerFlags.useWeakListener()) {
            return this.listener;
        }
        if (this.listenerRef == null) {
            return null;
        }
        return this.listenerRef.get();
    }

    // True when no play request is attached.
    public final boolean hasNoMediaInfo() {
        // instanceof Object is false only for null, so this is a plain null test.
        return !(this.mediaInfo instanceof Object);
    }

    /**
     * The player is built first because the play-thread handler is given it. Fields that come from
     * a null mediaInfo keep their defaults, and flagEnabled becomes false. Without a play thread
     * the handler runs on the main looper; a thread that has not started yet yields a null looper,
     * which is only logged here.
     */
    public PlaySession(PlayerContext playerContext, HandlerThread playThread, PlayRequest mediaInfo, SessionManager manager, SessionCallback bridge, SessionParams params, boolean boostPriority, int decodeStrategy) {
        this.player = new FontSizeListener(this, playerContext, decodeStrategy);
        this.player.sessionCallback = bridge;
        this.playThread = playThread;
        this.mediaInfo = mediaInfo;
        this.boostPriority = boostPriority;
        this.flagEnabled = mediaInfo != null && mediaInfo.flagEnabled;
        if (mediaInfo != null) {
            this.key = mediaInfo.key;
            this.sourceType = mediaInfo.sourceType;
            this.width = mediaInfo.width;
            this.height = mediaInfo.height;
        }
        if (((Boolean) PlayerFlags.useSharedMainQueue.getValue()).booleanValue()) {
            this.handler = MainQueueHolder.mainQueue;
        } else {
            this.handler = new MainLooperHandler(Looper.getMainLooper());
        }
        Looper looper = playThread == null ? Looper.getMainLooper() : playThread.getLooper();
        if (playThread == null && PlayerLog.enabled) {
            PlayerLog.log("PlaySession", "PlaySession create play thread null, looper:" + looper + ", di:" + params);
        }
        if (looper == null && PlayerLog.enabled) {
            PlayerLog.log("PlaySession", "PlaySession create with looper null, playThread:" + playThread + ", di:" + params);
        }
        this.messageHandler = new PlaySessionHandler(new PlaySessionCallback(this, manager), looper, this.player);
    }

    /**
     * Installs a new request. Unless the session is releasing or released, it then sets the thread
     * priority, reports the start, notifies the listener and sends the request to the play thread.
     * The request must not be null, since its fields are written without a check. Example: a
     * stored pre-render request for key A followed by a non-pre-render request for key A copies
     * preRenderInfo across and reports prepareType 2; any other pair reports 3.
     */
    public final void preparePlay(PlayRequest request) {
        // A pre-rendered request followed by a real one for the same key carries its state over.
        boolean isReuse;
        if (this.mediaInfo != null && this.mediaInfo.preRender && request != null && !request.preRender && TextUtils.equals(request.key, this.mediaInfo.key)) {
            request.preRenderInfo = this.mediaInfo.preRenderInfo;
            isReuse = true;
        } else {
            isReuse = false;
        }
        // These fields change even while the session is releasing, so canReuse always compares
        // against the newest request.
        this.mediaInfo = request;
        request.boostPriority = this.boostPriority;
        this.flagEnabled = request.flagEnabled;
        this.key = request.key;
        this.sourceType = request.sourceType;
        this.width = this.mediaInfo.width;
        this.height = this.mediaInfo.height;
        if (!this.isReleasing && !this.isReleased) {
            // Pre-render with pre-prepare uses the config's preprepareStory priority, and every
            // other request uses prepareStory; a null config leaves the priority unchanged.
            if (this.mediaInfo.preRender && this.mediaInfo.prePrepare) {
                if (1 == PlayerFlags.threadPriorityMode()) {
                    PlayerSessionThreadPriorityConfig threadPriorityConfig = (PlayerSessionThreadPriorityConfig) PlayerFlags.threadPriorityConfig.getValue();
                    if (threadPriorityConfig != null) {
                        setPlayThreadPriority(threadPriorityConfig.preprepareStory);
                    }
                } else {
                    setPlayThreadPriority(10);
                }
            } else if (1 == PlayerFlags.threadPriorityMode()) {
                PlayerSessionThreadPriorityConfig threadPriorityConfig = (PlayerSessionThreadPriorityConfig) PlayerFlags.threadPriorityConfig.getValue();
                if (threadPriorityConfig != null) {
                    setPlayThreadPriority(threadPriorityConfig.prepareStory);
                }
            } else {
                setPlayThreadPriority(0);
            }
            // Wall-clock time goes into reports and listener info; elapsedRealtime is kept
            // alongside it as a monotonic timestamp.
            long startTime = System.currentTimeMillis();
            long tStart = SystemClock.elapsedRealtime();
            MediaSource source = this.mediaInfo.mediaSource;
            String valueString = source == null ? null : source.getDescription();
            // Only non-pre-render requests with a non-empty key report event 2. The reporter must
            // be a PlayEventTracker here, or the cast throws.
            if (!this.mediaInfo.preRender) {
                PlayCallback reporter = this.eventReporter;
                String currentKey = this.key;
                if (reporter != null && !TextUtils.isEmpty(currentKey) && startTime > 0L) {
                    ((PlayEventTracker) reporter).onEvent(2, startTime, currentKey);
                }
            }
            this.messageHandler.removeCallbacks(null);
            // Listeners are told only when the request asks for it and PlayRequestChecker.check
            // returns false for it.
            if (this.mediaInfo.notifyPrepare && !PlayRequestChecker.check(this.mediaInfo)) {
                // Synchronous path: the listener is called right here on the caller's thread,
                // first with the key alone and then with a filled-in info object.
                if (this.mediaInfo.notifySync && !((Boolean) PlayerFlags.disableSyncPrepareNotify.getValue()).booleanValue()) {
                    if (!PlayerFlags.useWeakListener()) {
                        if (this.listener != null) {
                            this.listener.onPreparePlay(this.key);
                            PlaySession2 info2 = new PlaySession2(this.key);
                            info2.setSource(valueString);
                            info2.playerInfo = this.player.getPlayerInfo();
                            info2.prepareTime = startTime;
                            info2.startTime = startTime;
                            info2.elapsedTime = tStart;
                            info2.prepareType = !isReuse ? 3 : 2;
                            info2.flagEnabled = this.flagEnabled;
                            info2.requestExtra = this.mediaInfo.requestExtra;
                            info2.attachment = null;
                            info2.preRenderInfo = this.mediaInfo.preRenderInfo;
                            try {
                                // Catching AbstractMethodError lets a listener class that lacks
                                // the two-argument overload at run time leave prepare unbroken.
                                this.listener.onPreparePlay(this.key, info2);
                            } catch (AbstractMethodError e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else if (this.listenerRef != null) {
                        OnUIPlayListener weakListener = this.listenerRef.get();
                        if (weakListener != null) {
                            weakListener.onPreparePlay(this.key);
                            PlaySession2 info3 = new PlaySession2(this.key);
                            info3.setSource(valueString);
                            info3.playerInfo = this.player.getPlayerInfo();
                            info3.startTime = startTime;
                            info3.prepareTime = startTime;
                            info3.elapsedTime = tStart;
                            info3.prepareType = !isReuse ? 3 : 2;
                            info3.flagEnabled = this.flagEnabled;
                            info3.requestExtra = this.mediaInfo.requestExtra;
                            info3.attachment = null;
                            info3.preRenderInfo = this.mediaInfo.preRenderInfo;
                            try {
                                weakListener.onPreparePlay(this.key, info3);
                            } catch (AbstractMethodError e22) {
                                e22.printStackTrace();
                            }
                        }
                    }
                } else if (PlayerFlags.useWeakListener()) {
                    if (this.listenerRef != null) {
                        PlaySession2 info22 = new PlaySession2(this.key);
                        info22.playerInfo = this.player.getPlayerInfo();
                        info22.setSource(valueString);
                        this.handler.post(new WeakPreparePlayTask(this, info22, startTime, tStart, isReuse));
                    }
                } else if (this.listener != null) {
                    PlaySession2 info23 = new PlaySession2(this.key);
                    info23.playerInfo = this.player.getPlayerInfo();
                    info23.setSource(valueString);
                    this.handler.post(new PreparePlayTask(this, info23, startTime, tStart, isReuse));
                }
            }
            // Message 1 carries the request to the play-thread handler, and it is sent whether or
            // not any listener was notified.
            this.messageHandler.obtainMessage(1, this.mediaInfo).sendToTarget();
        }
    }

    public final void notifyStopPlay() {
        if (PlayerFlags.logStackTraces()) {
            Throwable tr = new Throwable();
            Log.getStackTraceString(tr);
        }
        // The stop callback runs synchronously on the caller's thread, before message 6 is queued
        // for the play thread.
        if (!PlayerFlags.useWeakListener()) {
            if (this.listener != null) {
                this.listener.onStopPlay(this.key);
            }
        } else if (this.listenerRef != null) {
            OnUIPlayListener weakListener = this.listenerRef.get();
            if (weakListener != null) {
                weakListener.onStopPlay(this.key);
            }
        }
        this.messageHandler.sendEmptyMessage(6);
    }

    public void requestUpdate() {
        // Queues message 16 only; no state in this class changes.
        this.messageHandler.sendEmptyMessage(16);
    }

    /**
     * The order matters. The queue is cleared before message 7 is enqueued, so every pending
     * command and runnable is dropped, while message 7 survives because it was obtained but not
     * yet queued. isReleasing is set last, on the caller's thread.
     */
    public final void release() {
        if (PlayerFlags.logStackTraces()) {
            Throwable tr = new Throwable();
            Log.getStackTraceString(tr);
        }
        Message msg = this.messageHandler.obtainMessage(7);
        // In release message mode 1 the message carries obj true; adjustMessagePriority can set
        // the same mark.
        if (1 == PlayerFlags.releaseMessageMode()) {
            msg.obj = true;
        }
        if (1 == PlayerFlags.threadPriorityMode()) {
            PlayerSessionThreadPriorityConfig threadPriorityConfig = (PlayerSessionThreadPriorityConfig) PlayerFlags.threadPriorityConfig.getValue();
            if (threadPriorityConfig != null) {
                setPlayThreadPriority(threadPriorityConfig.releaseStory);
            }
        } else {
            adjustMessagePriority(3, msg);
        }
        this.player.releaseRequested.getAndSet(true);
        this.messageHandler.removeCallbacksAndMessages(null);
        msg.sendToTarget();
        this.isReleasing = true;
    }

    public final void stop() {
        // notifyStopPlay already queues message 6. Any pending refresh (message 12) is then
        // dropped before message 17 is queued. Unlike recycle, stop touches neither thread
        // priority nor msg.obj.
        notifyStopPlay();
        this.messageHandler.removeMessages(12);
        this.messageHandler.sendEmptyMessage(17);
    }

    /**
     * Sends the same message 17 as stop, but first marks and reprioritizes it the way release
     * does, using recycleStory or action type 4. The message is enqueued after notifyStopPlay, so
     * message 6 is queued ahead of it.
     */
    public final void recycle() {
        Message msg = this.messageHandler.obtainMessage(17);
        if (1 == PlayerFlags.releaseMessageMode()) {
            msg.obj = true;
        }
        if (1 == PlayerFlags.threadPriorityMode()) {
            PlayerSessionThreadPriorityConfig threadPriorityConfig = (PlayerSessionThreadPriorityConfig) PlayerFlags.threadPriorityConfig.getValue();
            if (threadPriorityConfig != null) {
                setPlayThreadPriority(threadPriorityConfig.recycleStory);
            }
        } else {
            adjustMessagePriority(4, msg);
        }
        notifyStopPlay();
        this.messageHandler.removeMessages(12);
        msg.sendToTarget();
    }

    /**
     * The player always receives a strong reference, whatever the flag says.
     */
    public final void setListener(OnUIPlayListener l) {
        if (!PlayerFlags.useWeakListener()) {
            this.listener = l;
        } else {
            this.listenerRef = new WeakReference<>(l);
        }
        this.player.uiPlayListener = l;
    }

    /**
     * The reporter is kept here for preparePlay's start event and is also handed to the player.
     */
    public final void setEventReporter(PlayCallback reporter) {
        this.eventReporter = reporter;
        if (this.player != null) {
            this.player.eventReporter = reporter;
        }
    }

    public final void setSurface(Surface surface) {
        // With setSurfaceAsync on, the surface goes to the play thread as message 21; otherwise it
        // is set on the player directly on the caller's thread.
        if (((Boolean) PlayerFlags.setSurfaceAsync.getValue()).booleanValue()) {
            this.messageHandler.obtainMessage(21, surface).sendToTarget();
        } else {
            this.player.setSurface(surface);
        }
    }

    public final void setVolume(float left, float right) {
        // Both channel volumes travel boxed in a Pair as message 9 and are handled on the play
        // thread.
        this.messageHandler.obtainMessage(9, new Pair(Float.valueOf(left), Float.valueOf(right))).sendToTarget();
    }

    @Override
    public final String toString() {
        return String.format("PlaySession{this=%s, key=%s, mIsReleasing=%s, mIsReleased=%s}", super.toString(), this.key, Boolean.valueOf(this.isReleasing), Boolean.valueOf(this.isReleased));
    }
}

/*
 * Keeps track of one player's playback sessions: the current session that plays, a next session
 * prepared ahead by prepareSession, one parked session kept for reuse, and an optional pool of
 * recycled sessions matched by key or codec. startSession chooses the current session in a fixed
 * order and stops at the first that fits: an accelerated pre-render session held by a background
 * handler, the prepared next session, the existing current session, a pooled session, and finally
 * a new one from createSession. It then binds the listener and reporter, prepares the session and
 * flushes rendering. accelerate starts that background HandlerThread, and mLock guards the
 * accelerate flags and handler fields it shares with startSession. release tears everything down
 * and sets mReleased, and the next createSession clears that flag again.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener;
import com.ss.android.ugc.aweme.player.sdk.psmv3.DynamicConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * PlaySession 管理器：维护当前、预备、可复用的 Session 以及 Session 池。
 */
public final class PlaySessionManager implements SessionManager, Releasable {

    /**
     * Counter shared by all instances; each constructor pre-increments it, so the first manager
     * gets id 1 and later ones get increasing ids.
     */
    public static int sId;

    public final PlayerContext mContext;
    public final RenderScheduler mRenderScheduler;
    /**
     * Sessions this manager tracks. It is a copy-on-write list, so iterating it while sessions are
     * added or removed does not throw; onSessionRelease removes entries from it.
     */
    public final List<PlaySession> mPlaySessionList;
    /**
     * Stays null unless the config enables a pool with a positive size at construction, or until
     * the single-session codec-reuse path in startSession creates it lazily.
     */
    public List<PlaySession> mSessionPool;
    public final SessionConfig mSessionConfig;
    /**
     * Fixed to false in the constructor; it gates handing mReleasedSession back out in
     * prepareSession and the parking decision in shouldReleaseSession.
     */
    public final boolean mSessionReuseEnabled;

    public PlaySession mCurrentSession;

    /**
     * Both flags are read in startSession outside mLock and written under it; volatile makes those
     * unlocked reads see the latest writes.
     */
    public volatile boolean mStarted;
    public volatile boolean mAccelerating;
    /** 预播放的 session */
    public PlaySession mNextSession;
    /** 可以复用的 session */
    public PlaySession mReleasedSession;
    /** 同步锁 */
    public final Object mLock = new Object();

    /**
     * Created lazily by accelerate and dropped by resetAccelerate or by the teardown branches in
     * startSession; the handler's session field holds the pre-render session.
     */
    public AccelerateHandler mAccelerateHandler;
    public HandlerThread mAccelerateHandlerThread;
    /** 是否已经 release() */
    public boolean mReleased;
    /** PlaySessionManager id */
    public int mId = -1;

    /**
     * Handed to every session createSession builds, so sessions created before setListener keep
     * whatever value was set at that time.
     */
    public SessionCallback mSessionCallback;

    /**
     * Normalizes the config in place. For example, singleThreadMode with the pool enabled gives
     * core=max=1 and sessionPoolSize=0. With core=8, max=0 and pool size 7, max becomes 5, core is
     * lowered to 5, and the pool size is clamped to 5.
     */
    public PlaySessionManager(final PlayerContext context, final SessionConfig config) {
        mContext = context;
        mPlaySessionList = new CopyOnWriteArrayList<>();

        // A null config falls back to a default SessionConfig, so every later read of
        // mSessionConfig is non-null.
        mSessionConfig = config != null ? config : new SessionConfig();

        // The pool list is created from the size as given, before the clamps below; a later clamp
        // to 0 still leaves the list in place.
        if (mSessionConfig.enableSessionPool && mSessionConfig.sessionPoolSize > 0) {
            mSessionPool = new CopyOnWriteArrayList<>();
        }
        if (mSessionConfig.singleThreadMode) {
            mSessionConfig.corePoolSize = 1;
            mSessionConfig.maxPoolSize = 1;
        }
        // A single-threaded setup gets pool size 0, which sends startSession into its
        // single-session reuse branch instead of the pool branch.
        if (mSessionConfig.corePoolSize == 1 && mSessionConfig.maxPoolSize == 1
            && mSessionConfig.enableSessionPool) {
            mSessionConfig.sessionPoolSize = 0;
        }
        // Any max below 1 is replaced by 5.
        if (mSessionConfig.maxPoolSize < 1) {
            mSessionConfig.maxPoolSize = 5;
        }
        // A core size outside the range 1 to max snaps to max.
        if (mSessionConfig.corePoolSize > mSessionConfig.maxPoolSize || mSessionConfig.corePoolSize < 1) {
            mSessionConfig.corePoolSize = mSessionConfig.maxPoolSize;
        }
        // The pool may never hold more sessions than the core size.
        if (mSessionConfig.enableSessionPool && mSessionConfig.sessionPoolSize > mSessionConfig.corePoolSize) {
            mSessionConfig.sessionPoolSize = mSessionConfig.corePoolSize;
        }
        mSessionReuseEnabled = false;

        mId = ++sId;
        mRenderScheduler = new RenderScheduler();
    }

    /**
     * Prepares the session for an upcoming request so startSession can promote it. It does nothing
     * after release(), and it ignores a request whose key already matches the next, current or
     * accelerated session. A stale next session is parked, released or kept for reuse, and the
     * chosen session is then prepared through bindNextSession with doReuse=true.
     */
    @Override
    public void prepareSession(final PlayRequest request, final PlayCallback callback) {
        if (mReleased) {
            return;
        }
        // When accelerated play is on and the handler is idle, a session on the handler that has
        // no media info takes the new request directly. It is bound with doReuse=false, so it is
        // not added to mPlaySessionList.
        if ((Boolean) PlayerFlags.enableAcceleratePlay.getValue()) {
            if (mAccelerateHandler != null && mAccelerateHandlerThread != null
                && !mAccelerateHandler.finished && !mAccelerateHandler.busy) {
                if (!mAccelerateHandler.busy) {
                    PlaySession currentSession = mAccelerateHandler.session;
                    if (currentSession != null) {
                        if (TextUtils.equals(request.key, currentSession.key)) {
                            if (PlayerLog.enabled) {
                                PlayerLog.debug(TAG, "aps current or preparing, ignore id:" + request.key);
                            }
                            return;
                        } else {
                            if (currentSession.hasNoMediaInfo()) {
                                bindNextSession(currentSession, request, callback, false);
                                if (PlayerLog.enabled) {
                                    PlayerLog.debug(TAG, "aps current precreate , prerender id:" + request.key);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // A live next session that matches neither the request nor the current key is discarded
        // before a replacement is chosen.
        if (mNextSession != null && !mNextSession.isReleasing && !mNextSession.isReleased) {
            if (TextUtils.equals(request.key, mNextSession.key)
                || mCurrentSession != null && TextUtils.equals(request.key, mCurrentSession.key)) {
                if (PlayerLog.enabled) {
                    PlayerLog.debug(TAG, "current or preparing, ignore id:" + request.key);
                }
                return;
            } else {
                if (PlayerLog.enabled) {
                    PlayerLog.debug(TAG, "prepareSession drop missed mNextSession:" + mNextSession);
                }
                // prepare过的放到released里
                if (shouldReleaseSession(mNextSession)
                    && (mNextSession == null || !mNextSession.hasNoMediaInfo())) {
                    mNextSession.recycle();
                    mSessionConfig.getClass();
                    mReleasedSession = mNextSession;
                    mPlaySessionList.remove(mReleasedSession);
                    mNextSession = null;
                } else if (!mNextSession.hasNoMediaInfo()) {
                    mNextSession.stop();
                    mNextSession.release();
                    mNextSession = null;
                }
            }
        }
        // The parked session is handed out only when reuse is enabled. Otherwise reusedSession
        // stays null, so mNextSession is cleared and a fresh session is created at the step below.
        if (mNextSession == null || !mNextSession.hasNoMediaInfo()) {
            PlaySession reusedSession = null;
            if (mSessionReuseEnabled) {
                mSessionConfig.getClass();
                mSessionConfig.getClass();
                reusedSession = mReleasedSession;
                mReleasedSession = null;
            }
            mNextSession = reusedSession;
        }

        // A live next session without media info is about to render this request; the request's
        // status is set to 102 for the monitor log.
        if (mNextSession != null && mNextSession.hasNoMediaInfo()
            && !mNextSession.isReleasing && !mNextSession.isReleased) {
            request.status = 102;
            PlayerLog.debug("AccelerateSessionMonitor", "updateStatus：render with rendered session");
        }

        if (mNextSession == null) {
            mNextSession = createSession(request);
        }
        // doReuse=true makes bindNextSession add the session to mPlaySessionList.
        bindNextSession(mNextSession, request, callback, true);
    }

    /**
     * Builds a session with no request and stores it as current; whatever session was current
     * before is overwritten without being released.
     */
    @Override
    public PlaySession createCurrentSession() {
        mCurrentSession = createSession(null);
        return mCurrentSession;
    }

    @Override
    public void setListener(final PlayerListener surfaceHandler) {
        mSessionCallback = surfaceHandler;
    }

    /**
     * Makes the session for request the playing one. Each path that succeeds sets the listener and
     * event reporter, calls prepare(request), makes sure the session is in mPlaySessionList and
     * flushes rendering unless request.noFlush is set. The pre-render and next-session paths
     * return early; every other path falls through to the final binding at the end.
     */
    @Override
    public void startSession(final PlayRequest request, final OnUIPlayListener listener,
            final PlayCallback callback) {
        // A pre-render session left as current from an earlier accelerated start is dropped rather
        // than reused. The request gets status 3, the handler gets message 3 unless it is
        // finished, and the accelerate state is reset when the pool flag is set. The normal path
        // then continues with no current session.
        if (mCurrentSession != null && mCurrentSession instanceof PreRenderSession) {
            request.status = 3;
            mCurrentSession = null;
            if (!mAccelerateHandler.finished) {
                mAccelerateHandler.sendEmptyMessage(3);
            }
            if (PlayerFlags.checkPoolFlag()) {
                resetAccelerate();
            }
        } else if (!mAccelerating) {
            synchronized (mLock) {
                if (!mStarted) {
                    mAccelerating = true;
                    mStarted = true;
                }
                // The handler is marked busy before its session is inspected, which keeps
                // prepareSession and later calls from touching that session again.
                if (mAccelerateHandler != null && mAccelerateHandlerThread != null
                    && !mAccelerateHandler.finished && !mAccelerateHandler.busy) {
                    PreRenderSession session = null;
                    if (!mAccelerateHandler.busy) {
                        session = mAccelerateHandler.session;
                    }
                    mAccelerateHandler.busy = true;
                    if (session != null) {
                        // The pre-render session is adopted when it is ready for the same key, or
                        // when it is already playing whatever its key. Status 2 marks ready and
                        // status 1 marks playing.
                        if ((session.isReady && TextUtils.equals(request.key, session.key))
                            || session.isPlaying) {
                            mCurrentSession = session;
                            mCurrentSession.setListener(listener);
                            mCurrentSession.setEventReporter(callback);
                            if (session.isReady) {
                                request.status = 2;
                            } else if (session.isPlaying) {
                                request.status = 1;
                            }
                            mCurrentSession.prepare(request);
                            if (!request.noFlush) {
                                flushRender();
                            }
                            return;
                        } else {
                            // The pre-render session does not fit. Status 4 is recorded, the
                            // handler gets message 3, and the listener hears which key was missed;
                            // the normal path then picks a session.
                            request.status = 4;
                            if (!mAccelerateHandler.finished) {
                                mAccelerateHandler.sendEmptyMessage(3);
                            }
                            if (PlayerFlags.checkPoolFlag()) {
                                resetAccelerate();
                            }
                            if (listener != null) {
                                listener.onPreRenderSessionMissed(session.key);
                            }
                            new Exception();
                        }
                    } else {
                        // The handler had no session. Status 5 is recorded, and under the pool
                        // flag the handler is dropped, its thread quit and both flags cleared.
                        request.status = 5;
                        if (PlayerFlags.checkPoolFlag()) {
                            mAccelerateHandler = null;
                            if (mAccelerateHandlerThread != null) {
                                mAccelerateHandlerThread.quitSafely();
                            }
                            mAccelerateHandlerThread = null;
                            mAccelerating = false;
                            mStarted = false;
                        }
                    }
                } else {
                    // No usable handler exists; under the pool flag, the accelerate state left by
                    // an earlier run is cleared and the thread quit.
                    if (mAccelerating && PlayerFlags.checkPoolFlag()) {
                        if (PlayerFlags.checkPoolFlag()) {
                            mAccelerateHandler = null;
                            if (mAccelerateHandlerThread != null) {
                                mAccelerateHandlerThread.quitSafely();
                            }
                            mAccelerateHandlerThread = null;
                            mAccelerating = false;
                            mStarted = false;
                        }
                    }
                }
            }
        }
        boolean createNewSession = false;
        // A prepared next session for the same key is promoted. The old current session is parked
        // when shouldReleaseSession allows it, and otherwise stopped and released.
        if (mNextSession != null && !mNextSession.isReleasing && !mNextSession.isReleased) {
            if (TextUtils.equals(request.key, mNextSession.key)) {
                if (PlayerLog.enabled) {
                    PlayerLog.debug(TAG, "startSession mNextSession:" + mNextSession);
                }
                if (mCurrentSession != null) {
                    if (shouldReleaseSession(mCurrentSession)) {
                        mCurrentSession.recycle();
                        mSessionConfig.getClass();
                        mReleasedSession = mCurrentSession;
                        mPlaySessionList.remove(mReleasedSession);
                    } else {
                        mCurrentSession.stop();
                        mCurrentSession.release();
                    }
                    mCurrentSession = null;
                }
                mCurrentSession = mNextSession;
                mNextSession = null;
                mCurrentSession.setListener(listener);
                mCurrentSession.setEventReporter(callback);
                mCurrentSession.prepare(request);
                if (!mPlaySessionList.contains(mCurrentSession)) {
                    mPlaySessionList.add(mCurrentSession);
                }
                if (!request.noFlush) {
                    flushRender();
                }
                return;
            } else {
                // The next session was prepared for another key. The listener is told, and the
                // next session is then parked, promoted anyway or released.
                if (PlayerLog.enabled) {
                    PlayerLog.debug(TAG, "startSession mNextSession missed, release:" + mNextSession);
                }
                if (listener != null) {
                    listener.onPreRenderSessionMissed(mNextSession.key);
                }
                // prepare过的放到released里
                if (shouldReleaseSession(mNextSession)
                    && (mNextSession == null || !mNextSession.hasNoMediaInfo())) {
                    mNextSession.recycle();
                    mSessionConfig.getClass();
                    mReleasedSession = mNextSession;
                    mPlaySessionList.remove(mReleasedSession);
                    mNextSession = null;
                } else if (mNextSession != null && mNextSession.hasNoMediaInfo()
                    && !mNextSession.isReleasing && !mNextSession.isReleased) {
                    mNextSession.recycle();
                    if (mCurrentSession != null && mCurrentSession != mNextSession) {
                        mCurrentSession.stop();
                        mCurrentSession.release();
                    }
                    mCurrentSession = mNextSession;
                    mNextSession = null;
                    mCurrentSession.setListener(listener);
                    mCurrentSession.setEventReporter(callback);
                    mCurrentSession.prepare(request);
                    if (!mPlaySessionList.contains(mCurrentSession)) {
                        mPlaySessionList.add(mCurrentSession);
                    }
                    request.status = 101;
                    PlayerLog.debug("AccelerateSessionMonitor", "updateStatus：play with created session");
                    if (!request.noFlush) {
                        flushRender();
                    }
                    return;
                } else {
                    mNextSession.stop();
                    mNextSession.release();
                    mNextSession = null;
                }
            }
        }
        // The current session is kept and only recycled when it is alive and either has the same
        // key or has no media info; it is then re-prepared at the end.
        if (mCurrentSession != null && (TextUtils.equals(request.key, mCurrentSession.key)
            || mCurrentSession.hasNoMediaInfo()) && !mCurrentSession.isReleasing
            && !mCurrentSession.isReleased) {
            createNewSession = false;
            mCurrentSession.recycle();
        } else {
            if (mSessionConfig.enableSessionPool) {
                // A non-zero pool size selects pool mode; zero selects the single-session reuse
                // branch further down.
                if (mSessionConfig.sessionPoolSize != 0) {
                    if (PlayerLog.enabled) {
                        PlayerLog.debug(TAG, "startSession session pool enabled, session pool size:" + (
                            mSessionPool == null ? "null" : mSessionPool.size()));
                    }

                    mSessionConfig.getClass();
                    mSessionConfig.getClass();
                    // When enableSingleReuseFor264 is set and both the request codec type and the
                    // current source type are 0, the current session is only stopped and then
                    // re-prepared in place.
                    if (mSessionConfig.enableSingleReuseFor264 && mCurrentSession != null
                        && request.codecType == 0 && mCurrentSession.sourceType == 0) {
                        mCurrentSession.stop();
                    } else {
                        PlaySession oldSession = mCurrentSession;
                        // The pool is scanned in order. A session with the same key wins and ends
                        // the scan, and an empty request key never matches by key. Otherwise the
                        // last session CodecMatcher accepts becomes the candidate, and each
                        // rejected session gets its reuseCount raised. For example, with a pool [A
                        // key x, B key y] and request key z, where A is rejected and B accepted,
                        // A's count goes up and B becomes current.
                        if (mSessionPool != null && mSessionPool.size() > 0) {
                            // pool模式，从pool里取
                            PlaySession sameCodecSession = null;
                            boolean sameKeyFound = false;
                            final String key = request.key;
                            final int codecType = request.codecType;
                            for (PlaySession session1 : mSessionPool) {
                                if (TextUtils.isEmpty(key) || !TextUtils.equals(session1.key, key)) {
                                    // 判断是否可以重用
                                    if (CodecMatcher.canReuse(request, session1)) {
                                        sameCodecSession = session1;
                                    } else {
                                        session1.reuseCount.incrementAndGet();
                                    }
                                } else {
                                    session1.reuseCount.set(0);
                                    mCurrentSession = session1;
                                    mSessionPool.remove(mCurrentSession);
                                    if (PlayerLog.enabled) {
                                        PlayerLog.debug(TAG, "startSession reuse session same key in pool:"
                                            + mCurrentSession + ", session pool size:" + mSessionPool.size());
                                    }
                                    sameKeyFound = true;
                                    break;
                                }
                            }

                            // No pooled session fits, so a fresh session is created at the end.
                            if (!sameKeyFound) {
                                if (sameCodecSession == null) {
                                    mCurrentSession = null;
                                    if (PlayerLog.enabled) {
                                        PlayerLog.debug(TAG, "startSession reuse session no match, create codecType:"
                                            + codecType + ", session pool size:" + mSessionPool.size());
                                    }
                                    createNewSession = true;
                                } else {
                                    sameCodecSession.reuseCount.set(0);
                                    mCurrentSession = sameCodecSession;
                                    mSessionPool.remove(sameCodecSession);
                                    if (PlayerLog.enabled) {
                                        PlayerLog.debug(TAG, "startSession reuse session same codec in pool:"
                                            + mCurrentSession + ", codecType:" + codecType + ", session pool size:"
                                            + mSessionPool.size());
                                    }
                                }
                            }

                            if (PlayerLog.enabled) {
                                PlayerLog.debug(TAG, "startSession reuse session:" + mCurrentSession
                                    + ", session pool size:" + mSessionPool.size());
                            }

                            // The label lets the eviction loop leave this whole block once the old
                            // current session has been handled.
                            recycleOld:
                            if (oldSession != null) {
                                // An old session that is already pooled is only recycled, so the
                                // pool never holds it twice.
                                if (!mSessionPool.contains(oldSession)) {
                                    // The pool is full. If any pooled session has the old
                                    // session's source type, the old session is released instead
                                    // of pooled. Failing that, the first pooled session whose type
                                    // repeats an earlier one is removed and released, and the old
                                    // session takes its place.
                                    if (mSessionPool.size() >= mSessionConfig.sessionPoolSize) {
                                        // 1.该类型是否有session
                                        ArrayList<Integer> types = new ArrayList<>(3);
                                        for (PlaySession session : mSessionPool) {
                                            if (session.sourceType == oldSession.sourceType) {
                                                oldSession.release();
                                                if (PlayerLog.enabled) {
                                                    PlayerLog.debug(TAG,
                                                        "startSession pool full, release session1:"
                                                            + oldSession);
                                                }
                                                break recycleOld;
                                            } else {
                                                if (types.contains(session.sourceType)) {
                                                    mSessionConfig.getClass();
                                                    // 2.删除同类型最前面的session
                                                    mSessionPool.remove(session);
                                                    session.release();
                                                    oldSession.recycle();
                                                    // 将旧 session 回池
                                                    recycleSession(oldSession);
                                                    if (PlayerLog.enabled) {
                                                        PlayerLog.debug(TAG,
                                                            "startSession pool full, release session3:"
                                                                + session);
                                                    }
                                                    break recycleOld;
                                                } else {
                                                    types.add(session.sourceType);
                                                }
                                            }
                                        }
                                        // No duplicates were found. With exactly one pooled
                                        // session, it is evicted for the old one. For example,
                                        // with a pool size of 1 and a pool holding [V type 1], an
                                        // old session of type 2 leaves types=[1], so V is released
                                        // and the old session is pooled. With more sessions, the
                                        // old one is released.
                                        if (1 == mSessionPool.size()) {
                                            mSessionConfig.getClass();
                                            PlaySession session =
                                                mSessionPool.get(0);
                                            if (session != null) {
                                                session.release();
                                            }
                                            mSessionPool.remove(0);
                                            oldSession.recycle();
                                            // 将旧 session 回池
                                            recycleSession(oldSession);
                                            if (PlayerLog.enabled) {
                                                PlayerLog.debug(TAG, "startSession pool full, release session4:"
                                                    + null);
                                            }
                                        } else {
                                            oldSession.release();
                                            if (PlayerLog.enabled) {
                                                PlayerLog.debug(TAG, "startSession pool full, release session2:"
                                                    + oldSession);
                                            }
                                        }
                                    } else {
                                        // There is room, so the old session is recycled into the
                                        // pool.
                                        oldSession.recycle();
                                        // 将旧 session 回池
                                        recycleSession(oldSession);
                                        if (PlayerLog.enabled) {
                                            PlayerLog.debug(TAG, "startSession recycle session:" + oldSession
                                                + ", session pool size:" + mSessionPool.size());
                                        }
                                    }
                                } else {
                                    // 已在池中，只recycle，不add
                                    oldSession.recycle();
                                }
                            }
                        } else {
                            // The pool is empty or missing. With a pool list, the old current
                            // session is offered to it and is recycled only when recycleSession
                            // actually pooled it. Without a list, the current session is kept
                            // unless it is missing or dead.
                            if (mSessionPool != null && oldSession != null) {
                                if (recycleSession(oldSession)) {
                                    oldSession.recycle();
                                }
                                createNewSession = true;
                            } else {
                                // current session 为空或已释放时需要新建 session
                                if (mCurrentSession == null || mCurrentSession.isReleasing
                                    || mCurrentSession.isReleased) {
                                    createNewSession = true;
                                }
                            }
                            if (PlayerLog.enabled) {
                                PlayerLog.debug(TAG, "startSession pool empty, current session:"
                                    + mCurrentSession + ", createNewSession:" + createNewSession);
                            }
                        }
                    }
                } else {
                    // 单session的复用
                    if (PlayerLog.enabled) {
                        PlayerLog.debug(TAG,
                            "startSession single session reuse enabled, mCurrentSession:" + mCurrentSession);
                    }
                    // Single-session mode keeps a live current session after recycling it. With
                    // enableSameCodecSessionReuse and a codec mismatch, the current session moves
                    // into the pool and the first pooled session CodecMatcher accepts replaces it;
                    // if none is accepted, a fresh one is created.
                    if (mCurrentSession != null) {
                        if (!mCurrentSession.isReleasing && !mCurrentSession.isReleased) {
                            mCurrentSession.recycle();

                            if (mSessionConfig.enableSameCodecSessionReuse) {
                                if (mSessionPool == null) {
                                    mSessionPool = new CopyOnWriteArrayList<>();
                                }
                                final int codecType = request.codecType;
                                if (codecType == mCurrentSession.sourceType) {
                                    // 切到了对应的codec类型
                                    if (PlayerLog.enabled) {
                                        PlayerLog.debug(TAG,
                                            "startSession single session reuse, do reuse mCurrentSession:"
                                                + mCurrentSession + ", codecType:" + codecType + ", pool size:"
                                                + mSessionPool.size());
                                    }
                                } else {
                                    // 匹配的codec session 进行复用
                                    PlaySession selectedSession = null;
                                    for (PlaySession session : mSessionPool) {
                                        if (CodecMatcher.canReuse(request, session)) {
                                            selectedSession = session;
                                            break;
                                        }
                                    }

                                    if (selectedSession == null) {
                                        // recycleSession may stop and release the session instead
                                        // of pooling it, depending on the recycle flag and whether
                                        // the session is active.
                                        recycleSession(mCurrentSession);
                                        mCurrentSession = null;
                                        if (PlayerLog.enabled) {
                                            PlayerLog.warn(TAG,
                                                "startSession single session reuse, no same codec session reuse create. codecType:"
                                                    + codecType + ", pool size:" + mSessionPool.size());
                                        }
                                        createNewSession = true;
                                    } else {
                                        recycleSession(mCurrentSession);
                                        mCurrentSession = selectedSession;
                                        mSessionPool.remove(selectedSession);
                                        if (PlayerLog.enabled) {
                                            PlayerLog.debug(TAG,
                                                "startSession single session reuse, do reuse same codec session:"
                                                    + mCurrentSession + ", codecType:" + codecType + ", pool size:"
                                                    + mSessionPool.size());
                                        }
                                    }

                                    // In this mode the pool should hold at most one parked
                                    // session; anything larger is released and cleared.
                                    if (mSessionPool.size() > 1) {
                                        // 队列异常
                                        if (PlayerLog.enabled) {
                                            PlayerLog.warn(TAG,
                                                "startSession single session reuse, pool unexpected size:"
                                                    + mSessionPool.size());
                                        }
                                        for (PlaySession session : mSessionPool) {
                                            session.release();
                                        }
                                        mSessionPool.clear();
                                    }
                                }
                            }
                        } else {
                            // A current session that is releasing or released cannot be reused.
                            createNewSession = true;
                        }
                    } else {
                        createNewSession = true;
                    }
                }
            } else {
                if (PlayerLog.enabled) {
                    PlayerLog.debug(TAG, "startSession session reuse not enabled release current session:"
                        + mCurrentSession);
                }
                // With reuse disabled, the current session is always released and replaced.
                if (mCurrentSession != null) {
                    mCurrentSession.release();
                }
                createNewSession = true;
            }
        }

        if (PlayerLog.enabled) {
            PlayerLog.debug(TAG, "startSession createNewSession:" + createNewSession + ", session list size:"
                + mPlaySessionList.size() + ", session pool size:" + (
                mSessionPool == null ? "null" : mSessionPool.size()));
        }
        // The fallback guarantees a non-null current session before the listener and reporter are
        // bound.
        if (createNewSession || mCurrentSession == null) {
            mCurrentSession = createSession(request);
        }
        mCurrentSession.setListener(listener);
        mCurrentSession.setEventReporter(callback);
        mCurrentSession.prepare(request);
        if (!mPlaySessionList.contains(mCurrentSession)) {
            mPlaySessionList.add(mCurrentSession);
        }
        if (!request.noFlush) {
            flushRender();
        }
    }

    /**
     * Queues a request for background pre-render. Calls are ignored while acceleration is marked
     * active, which startSession sets on its first call. The thread and handler are built on
     * demand, and the request, carrying its callback, is posted as message 2 unless the handler is
     * finished.
     */
    @Override
    public void accelerate(final PlayRequest request, final PlayCallback callback) {
        synchronized (mLock) {
            if (mAccelerating) {
                return;
            }
            // Both are rebuilt when either is missing, for example after resetAccelerate has
            // cleared them.
            if (mAccelerateHandlerThread == null || mAccelerateHandler == null) {
                mAccelerateHandlerThread = new HandlerThread("acceleratePlayHandlerThread");
                mAccelerateHandlerThread.start();
                mAccelerateHandler = new AccelerateHandler(this, mAccelerateHandlerThread);
            }
            if (!mAccelerateHandler.finished) {
                Message message = Message.obtain();
                message.what = 2;
                request.callback = callback;
                message.obj = request;
                mAccelerateHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void flushRender() {
        mRenderScheduler.initialize(this);
        RenderScheduler scheduler = mRenderScheduler;
        if (RenderScheduler.asyncRenderEnabled) {
            if (!scheduler.started && !scheduler.paused) {
                scheduler.renderHandler.scheduleRender(scheduler, scheduler.renderTarget, scheduler.renderParams);
            }
        }
    }

    @Override
    public void setActive(final boolean isActive) {
        mRenderScheduler.started = isActive;
        if (!isActive) {
            if (mCurrentSession != null
                && (mCurrentSession.player.isPlaying() || mCurrentSession.player.isPrepared())) {
                flushRender();
            }
        }
    }

    @Override
    public PlaySession getCurrentSession() {
        return mCurrentSession;
    }

    @Override
    public void clearPreparedSessions() {
        if (mNextSession != null) {
            mNextSession.release();
        }
        mNextSession = null;
        if (mReleasedSession != null) {
            mReleasedSession.release();
        }
        mReleasedSession = null;
        if (mAccelerateHandler != null && !mAccelerateHandler.finished) {
            mAccelerateHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void release() {
        if (PlayerLog.enabled) {
            PlayerLog.debug(TAG, "release mCurrentSession:" + mCurrentSession);
        }
        if (mCurrentSession != null) {
            mCurrentSession.release();
        }
        mCurrentSession = null;

        if (mNextSession != null) {
            mNextSession.release();
        }
        mNextSession = null;
        if (mReleasedSession != null) {
            mReleasedSession.release();
        }
        mReleasedSession = null;
        if (mAccelerateHandler != null) {
            if (!mAccelerateHandler.finished) {
                mAccelerateHandler.sendEmptyMessage(3);
            }
            // The handler's thread is not quit here; resetAccelerate only drops the references.
            if (PlayerFlags.checkPoolFlag()) {
                resetAccelerate();
            }
        }
        if (mSessionPool != null) {
            if (PlayerLog.enabled) {
                PlayerLog.debug(TAG, "release session pool:" + mSessionPool.size());
            }
            if (mSessionPool.size() > 0) {
                for (PlaySession playSession : mSessionPool) {
                    playSession.release();
                }
            }
            mSessionPool.clear();
        }
        mPlaySessionList.clear();
        mReleased = true;
        System.currentTimeMillis();
        // The scheduler is detached from this manager and its configured flag is cleared, so the
        // next flushRender has to initialize it again.
        mRenderScheduler.requestFocus();
        mRenderScheduler.owner = null;
        if (mRenderScheduler.configured) {
            mRenderScheduler.configured = false;
        }
    }

    @Override
    public void onSessionRelease(final PlaySession session, final HandlerThread handlerThread) {
        mPlaySessionList.remove(session);
        if (PlayerLog.enabled) {
            PlayerLog.debug(TAG,
                "onSessionRelease session:" + session + ", session list size:" + mPlaySessionList.size()
                    + ", session pool size:" + (mSessionPool == null ? "null" : mSessionPool.size()));
        }
        if (handlerThread.getLooper() == Looper.getMainLooper()) {
            if (PlayerLog.enabled) {
                PlayerLog.warn(TAG, "onSessionRelease main looper thread");
            }
        } else {
            new MainHandler(Looper.getMainLooper()).post(new SessionReleaseTask(handlerThread, session));
        }
    }

    @Override
    public List<PlaySession> getSessionList() {
        return mPlaySessionList;
    }

    /**
     * Clears the accelerate fields under mLock so accelerate() can start a fresh handler thread
     * next time.
     */
    public void resetAccelerate() {
        synchronized (mLock) {
            mAccelerateHandler = null;
            mAccelerateHandlerThread = null;
            mAccelerating = false;
            mStarted = false;
        }
    }

    /**
     * Returns true only when ps was added to the pool. With session recycling enabled and ps
     * inactive, it is stopped and released instead, and false is returned; a null ps also gives
     * false. Every caller reaches the pooling branch with mSessionPool already non-null.
     */
    public boolean recycleSession(final PlaySession ps) {
        if (ps == null) {
            return false;
        }
        if (PlayerFlags.isSessionRecycleEnabled() && !ps.isActive) {
            ps.stop();
            ps.release();
        } else {
            if (((DynamicConfig) PlayerFlags.dynamicConfig.getValue()).disableSRRecycle) {
                ps.player.releaseResources();
            }
            PlayerFlags.markRecycled();
            mSessionConfig.getClass();
            mSessionPool.add(ps);
            return true;
        }
        return false;
    }

    /**
     * Builds a session, which may have a null request as when called from createCurrentSession.
     * The handler thread comes from the shared SessionThreadManager under its lock, with the
     * provider created on first use, and is named from a millisecond timestamp. A thread without a
     * looper is not used, so the session then gets a null thread and no tag.
     */
    public PlaySession createSession(final PlayRequest request) {
        SessionParams sessionParams = new SessionParams();
        sessionParams.schedulerPort = 0;
        // The first session created after release() clears mReleased and gets scheduler port 1;
        // all others get port 0.
        if (mReleased) {
            mReleased = false;
            sessionParams.schedulerPort = 1;
        }
        SessionThreadPool threadPool = SessionThreadManager.INSTANCE;
        HandlerThread thread = null;
        ThreadHolder holder = null;
        synchronized (threadPool) {
            long currentTimeMillis = System.currentTimeMillis();
            if (!TextUtils.isEmpty("vod")) {
                if (threadPool.provider == null) {
                    threadPool.initProvider();
                }
                ThreadProvider provider = threadPool.provider;
                if (provider != null) {
                    SessionHandlerThread handlerThread = provider.obtainThread("vod" + currentTimeMillis);
                    if (handlerThread != null) {
                        holder = new ThreadHolder(handlerThread, "vod" + currentTimeMillis);
                    }
                }
            }
        }
        if (holder != null && holder.thread != null && holder.thread.getLooper() != null) {
            thread = holder.thread;
        }
        PlaySession session =
            new PlaySession(mContext, thread, request, this, mSessionCallback, sessionParams, false, mId);

        mSessionConfig.getClass();

        if (holder != null) {
            if (holder.thread != null && holder.thread.getLooper() != null) {
                session.tag = holder.tag;
            }
        }
        return session;
    }

    /**
     * True means the caller should park playSession as mReleasedSession rather than stop and
     * release it. It needs a live session, reuse enabled and no session already parked; a pooled
     * sourceType-0 case under enableSingleReuseFor264 counts as occupied, and recycling must be
     * off or the session active. Whenever reuse is enabled, resources may be released and the
     * recycle is marked even if false is returned; with reuse disabled, the result is false.
     */
    public boolean shouldReleaseSession(final PlaySession playSession) {
        boolean shouldReleaseSession = false;
        if (playSession != null && !playSession.isReleasing && !playSession.isReleased) {
            if (mSessionReuseEnabled) {
                mSessionConfig.getClass();
                mSessionConfig.getClass();
                boolean noReleasedSession = mReleasedSession == null;
                if (mSessionConfig.enableSingleReuseFor264 && mSessionPool != null
                    && playSession.sourceType == 0 && !mSessionPool.isEmpty()) {
                    noReleasedSession = false;
                }
                mSessionConfig.getClass();
                if (!PlayerFlags.isSessionRecycleEnabled() || playSession.isActive) {
                    shouldReleaseSession = noReleasedSession;
                }
                if (((DynamicConfig) PlayerFlags.dynamicConfig.getValue()).disableSRRecycle) {
                    playSession.player.releaseResources();
                }
                PlayerFlags.markRecycled();
            }
            return shouldReleaseSession;
        }
        return false;
    }

    /**
     * Applies the request's surface when there is one, attaches the reporter and prepares the
     * session. doReuse decides whether the session joins mPlaySessionList; a null session or
     * request is ignored.
     */
    public void bindNextSession(final PlaySession nextSession, final PlayRequest request,
            final PlayCallback callback, final boolean doReuse) {
        if (nextSession == null || request == null) {
            return;
        }
        Surface surface = request.surface;
        if (surface != null) {
            nextSession.setSurface(surface);
        }
        nextSession.setEventReporter(callback);
        nextSession.prepare(request);
        // 加入 session 列表
        if (doReuse && !mPlaySessionList.contains(nextSession)) {
            mPlaySessionList.add(nextSession);
        }
        if (PlayerLog.enabled) {
            PlayerLog.debug(TAG, "prepareSession mNextSession:" + nextSession);
        }
        if (!request.noFlush) {
            flushRender();
        }
    }

    private static final String TAG = "PlaySessionManager";
}

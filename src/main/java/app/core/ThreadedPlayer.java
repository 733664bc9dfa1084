/*
 * Player that can route its control calls onto a dedicated SimThread. Each override checks
 * shouldPostToHandler, then either posts a runnable to the handler built on that thread or calls
 * the superclass directly. The posted runnables come back through the static invokeSuper entry
 * points and the private super helpers, so the superclass work runs on the handler thread in
 * posting order. The thread, handler, flag and both proxies are held in Lazies.lazy wrappers and
 * read through getValue.
 */
package app.core;

import android.os.Handler;
import android.view.Surface;

public final class ThreadedPlayer
        extends PlayerBase {
    /**
     * Backs the handler: SimLooperProvider reads this value to get the thread's looper.
     */
    public final LazyValue5 simThread;
    public final LazyValue5 simHandler;
    /**
     * Wraps PlayerFeatureFlags.threadingFlag through ThreadingFlagReader; shouldPostToHandler
     * combines it with ThreadingConfig.disabled.
     */
    public final LazyValue5 threadingEnabled;
    /**
     * The two proxies are returned in place of the direct volume controller and state provider
     * while calls are being posted.
     */
    public final LazyValue5 proxyPlayerProvider;
    public final LazyValue5 proxyRendererProvider;

    public ThreadedPlayer(final PlayerConfig playerConfig, final PlayerContext playerContext) {
        super(playerConfig, playerContext);
        this.simThread = Lazies.lazy(new SimThreadStarter());
        this.simHandler = Lazies.lazy(new SimLooperProvider(this));
        this.threadingEnabled = Lazies.lazy(new ThreadingFlagReader());
        this.proxyPlayerProvider = Lazies.lazy(new ProxyPlayerFactory(this));
        this.proxyRendererProvider = Lazies.lazy(new ProxyRendererFactory(this));
    }

    // Entry points used by the posted runnables to reach the superclass implementations.
    public static final void invokeSuperPause(final ThreadedPlayer player) {
        player.superPause();
    }

    public static final void invokeSuperPrepare(final ThreadedPlayer player, final PlayRequest playRequest) {
        player.superPrepare(playRequest);
    }

    public static final void invokeSuperPrepareAsync(final ThreadedPlayer player, final PlayRequest playRequest) {
        player.superPrepareAsync(playRequest);
    }

    public static final void invokeSuperSetParams(final ThreadedPlayer player, final PlaySession3 playSession3) {
        player.superSetParams(playSession3);
    }

    public static final void invokeSuperRelease(final ThreadedPlayer player) {
        player.superRelease();
    }

    public static final void invokeSuperResume(final ThreadedPlayer player) {
        player.superResume();
    }

    public static final void invokeSuperSetSpeed(final ThreadedPlayer player, final float n) {
        player.superSetSpeed(n);
    }

    public static final void invokeSuperSetSurface(final ThreadedPlayer player, final Surface surface) {
        player.superSetSurface(surface);
    }

    public static final void invokeSuperResetSurface(final ThreadedPlayer player, final Surface surface, final boolean b) {
        player.superResetSurface(surface, b);
    }

    public static final void invokeSuperStop(final ThreadedPlayer player) {
        player.superStop();
    }

    @Override
    public final void resetSurface(final Surface surface, final boolean b) {
        if (this.shouldPostToHandler()) {
            this.getHandler().post(new MediaSurfaceResetRunnable(this));
            return;
        }
        super.resetSurface(null, true);
    }

    @Override
    public final void setSurface(final Surface surface) {
        if (this.shouldPostToHandler()) {
            // The surface is captured in the runnable, so the value passed now is the one applied
            // later on the handler thread.
            this.getHandler().post(new MediaSurfaceTaskRunnable(this, surface));
            return;
        }
        super.setSurface(surface);
    }

    @Override
    public final void setParams(final PlaySession3 playSession3) {
        if (this.shouldPostToHandler()) {
            // Only the session reference is captured, so changes made to it before the handler
            // runs are visible to the posted call.
            this.getHandler().post(new MediaSourceTaskRunnable(this, playSession3));
            return;
        }
        super.setParams(playSession3);
    }

    @Override
    public final void resume() {
        if (this.shouldPostToHandler()) {
            this.getHandler().post(new MediaNoArgTaskAltRunnable(this));
            return;
        }
        super.resume();
    }

    @Override
    public final void pause() {
        if (this.shouldPostToHandler()) {
            // Calls posted from one thread run in posting order, because a Handler queues plain
            // posts first in, first out; a pause followed by a resume is applied in that order.
            this.getHandler().post(new MediaTaskRunnable(this));
            return;
        }
        super.pause();
    }

    @Override
    public final void stop() {
        if (this.shouldPostToHandler()) {
            this.getHandler().post(new MediaStopTaskRunnable(this));
            return;
        }
        super.stop();
    }

    @Override
    public final void release() {
        if (this.shouldPostToHandler()) {
            // Release is queued behind any calls posted earlier, so earlier prepare or surface
            // work runs before it.
            this.getHandler().post(new MediaNoArgTaskRunnable(this));
            return;
        }
        super.release();
    }

    @Override
    public final VolumeControllerBase getPlayerState() {
        // While posting, callers get the proxy player instead of the live volume controller, so
        // state queries go through the object built with the same handler.
        if (this.shouldPostToHandler()) {
            return (VolumeController) proxyPlayerProvider.getValue();
        }
        return this.volumeController;
    }

    @Override
    public final void setSpeed(final float n) {
        if (this.shouldPostToHandler()) {
            // The float is copied into the runnable, so the speed is fixed when setSpeed is
            // called, not when the handler runs.
            this.getHandler().post(new MediaFloatTaskRunnable(this, n));
            return;
        }
        super.setSpeed(n);
    }

    @Override
    public final StateProvider getStateProvider() {
        if (this.shouldPostToHandler()) {
            // While posting, callers get the handler-bound renderer instead of the direct state
            // provider.
            return (StateProvider) proxyRendererProvider.getValue();
        }
        return this.stateProvider;
    }

    /**
     * Returns true when the threading flag is off. When the flag is on, returns true unless
     * ThreadingConfig.disabled is set. Example: flag true with disabled false gives true; flag
     * true with disabled true gives false; flag false gives true whatever disabled holds.
     */
    public final boolean shouldPostToHandler() {
        if (((Boolean) this.threadingEnabled.getValue()).booleanValue()) {
            return !ThreadingConfig.disabled;
        }
        return true;
    }

    @Override
    public final void prepare(final PlayRequest playRequest) {
        if (this.shouldPostToHandler()) {
            // The request is captured and applied later, so the call returns before preparation
            // starts.
            this.getHandler().post(new MediaTrackTaskRunnable(this, playRequest));
            return;
        }
        super.prepare(playRequest);
    }

    @Override
    public final void prepareAsync(final PlayRequest playRequest) {
        if (this.shouldPostToHandler()) {
            // Same posting rule as prepare, routed through a separate runnable that reaches
            // superPrepareAsync.
            this.getHandler().post(new MediaTrackTaskAltRunnable(this, playRequest));
            return;
        }
        super.prepareAsync(playRequest);
    }

    public final Handler getHandler() {
        // Reading simHandler runs SimLooperProvider if the wrapper holds no value yet, and that in
        // turn reads simThread.
        return (Handler) simHandler.getValue();
    }

    /**
     * Static entry points cannot call super directly, so these private helpers do it. Each one
     * runs the superclass method on whichever thread invokes it.
     */
    private void superPause() {
        super.pause();
    }

    private void superPrepare(final PlayRequest playRequest) {
        super.prepare(playRequest);
    }

    private void superPrepareAsync(final PlayRequest playRequest) {
        super.prepareAsync(playRequest);
    }

    private void superSetParams(final PlaySession3 playSession3) {
        super.setParams(playSession3);
    }

    private void superRelease() {
        super.release();
    }

    private void superResume() {
        super.resume();
    }

    private void superSetSpeed(final float n) {
        super.setSpeed(n);
    }

    private void superSetSurface(final Surface surface) {
        super.setSurface(surface);
    }

    private void superResetSurface(final Surface surface, final boolean b) {
        super.resetSurface(surface, b);
    }

    private void superStop() {
        super.stop();
    }
}

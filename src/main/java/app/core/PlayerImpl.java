/*
 * Drives one player through a PlayerContext and fans its callbacks out through a ListenerHub. The
 * context is a recreatable SimPlayerContext wrapper when the SDK's wrapper flag is on, or else a
 * player from ISimPlayerService. Videos take one of two routes. Mp3 or local-playback videos are
 * played and resumed straight on the context. All others go through ContainerBinder, whose surface
 * controller plays once the current PlayerView has a valid surface. attach picks that current
 * view; without one, the controller only prepares the video. The constructor wires the hub, binder
 * and optional bridge together, and release takes them apart.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.video.simplayer.ISimPlayerService;
import com.ss.android.ugc.playerkit.radar.SimRadar;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class PlayerImpl extends AbstractSavedStateComponent {
    public final PlayerContext playerContext;
    /**
     * Last video passed to play; resume checks it to choose between the direct and the surface
     * route.
     */
    public PlayerVideoInfo currentVideo;
    /**
     * Holds the highest speed set for each video key; play moves its current key to the new video.
     */
    public final SpeedCache speedCache;

    /**
     * Owns the view registry, current view and surface controller that the surface route uses,
     * built on the same context as this class.
     */
    public final ContainerBinder containerBinder;
    public ListenerHub listenerHub;
    public VideoPlayListener listener;
    /**
     * Set only when bridgeEnabled was on at construction; release removes it from the hub.
     */
    public PlayerListenerBridge playerListenerBridge;

    public PlayerImpl(FeatureFlags2 flags) {
        super();
        this.speedCache = new SpeedCache();

        // Use the recreatable wrapper or a player created by the service
        boolean useWrapper = PlayerSdk.getInstance().getConfig().getPlayerConfig().isWrapperEnabled();
        // releaseWrappedPlayer and recreateWrappedPlayer read this flag again and cast the context
        // to SimPlayerContext, so the flag must keep the value it has here.
        if (useWrapper) {
            this.playerContext = new SimPlayerContext(flags);
        } else {
            ISimPlayerService service = ISimPlayerService.SERVICE.get();
            this.playerContext = service.createPlayer(flags.defaultValue);
        }

        // Build listener hub
        ListenerHub hub = new ListenerHub(this.listener, this.playerContext);
        // this.listener is still null when the hub is built; setListener later hands the hub the
        // real listener.
        this.listenerHub = hub;

        PlayerContext ctx = this.playerContext;
        if (ctx != null) ctx.setListener(hub);
        ctx = this.playerContext;
        if (ctx != null) ctx.setSurfaceListener(AppContextHolder.getSurfaceListener());

        // Volume controller listeners
        if (!PlayerSdk.getInstance().getConfig().getVolumeConfig().isListenerEnabled()) {
            // With the volume listener disabled, the config handles it and VolumeListener1 is
            // never installed. VolumeListener2 below is installed either way, and
            // setControllerCallback can later replace the callback.
            PlayerSdk.getInstance().getConfig().getVolumeConfig().onListenerDisabled();
        } else {
            ctx = this.playerContext;
            if (ctx != null) {
                VolumeControllerBase vol = ctx.getVolumeController();
                if (vol != null) vol.setCallback(new VolumeListener1());
            }
        }
        ctx = this.playerContext;
        if (ctx != null) {
            VolumeControllerBase vol = ctx.getVolumeController();
            if (vol != null) vol.setStateListener(new VolumeListener2());
        }

        // Container binder
        this.containerBinder = new ContainerBinder(this.playerContext);

        // Player/session listener bridge
        if ((Boolean) PlayerFeatureFlags.bridgeEnabled.getValue()) {
            // The contains check keeps the bridge from being added twice to the hub's
            // copy-on-write list.
            PlayerListenerBridge bridge = new PlayerListenerBridge(this.playerContext, this.containerBinder);
            this.playerListenerBridge = bridge;
            ListenerHub h = this.listenerHub;
            if (!((CopyOnWriteArrayList) h.listeners).contains(bridge)) {
                ((CopyOnWriteArrayList) h.listeners).add(bridge);
            }
        }

        // Bind listener hub back to container binder
        ContainerBinder cb = this.containerBinder;
        // The binder holds the same hub that the context reports to.
        cb.hub = this.listenerHub;
    }

    /**
     * sceneId is ignored; this stops the context just as stop does.
     */
    @Override
    public final void stopWithScene(String sceneId) {
        PlayerContext ctx = this.playerContext;
        if (ctx != null) ctx.stop();
    }

    @Override
    public final void playEntry(LayoutEntry entry) {
        // Direct playback entries remember their position before posting the request
        PlayerVideoInfo info = entry.target;
        // A direct-playback entry stores its position under the video key, skipped for an empty
        // key. It then becomes ActiveScene's current video and posts a play request. Any other
        // entry is posted whole. Both go through the main handler, so playback starts in a later
        // handler turn, not inside this call.
        if (isSimPlayback(info)) {
            info.getKey();
            PlayPositionStore store = PlayPositionStore.INSTANCE;
            String key = entry.target.getKey();
            int position = entry.position;
            if (!TextUtils.isEmpty(key)) {
                store.positions.put(key, position);
            }
            ActiveScene.INSTANCE.current = info;
            PlayRequest req = PlayRequestUtils.toRequest(info, null);
            MainHandlerHolder holder = MainHandlerHolder.INSTANCE;
            Runnable r1 = new PlayRequestRunnable(this, req);
            holder.handler.post(r1);
            return;
        }
        MainHandlerHolder holder = MainHandlerHolder.INSTANCE;
        Runnable r2 = new LayoutEntryRunnable(this, entry);
        holder.handler.post(r2);
    }

    @Override
    public final void play(PlayerVideoInfo video) {
        // First reason to force soft decode: the next session index is below forceSoftDecodeNum.
        // For example, index 1 with num 3 gives 2 < 3, true, while index 2 gives 3 < 3, false.
        boolean forceSoft = PlayerSession.index + 1 < ((Number) PlayerFeatureFlags.forceSoftDecodeNum.getValue()).intValue();
        String.format("play index:%s, forceSoftDecodeNum:%s, needUpdate:%s", Integer.valueOf(PlayerSession.index + 1),
                Integer.valueOf(((Number) PlayerFeatureFlags.forceSoftDecodeNum.getValue()).intValue()), Boolean.valueOf(forceSoft));

        PlayerOptions opts;
        if (forceSoft) {
            opts = video.getPlayerOptions();
            if (opts != null) opts.forceSoftDecode = true;
        }
        if (video != null) {
            // Second reason, checked only when maxRecDurationMs is positive and the duration lies
            // strictly between 0 and it. For example, with max 15000 a duration of 9000 qualifies
            // and 20000 does not.
            int max = ((Number) PlayerFeatureFlags.maxRecDurationMs.getValue()).intValue();
            if (max > 0) {
                long duration = video.getDuration();
                if (duration > 0 && duration < max) {
                    JsonParser parser = JsonParser.from(video.getLogExtra());
                    float thd = ((Number) PlayerFeatureFlags.recSkipThreshold.getValue()).floatValue();
                    // The parsed value is cached on the parser instance, so that instance reads
                    // rec_skip from its JSON only once.
                    Double cached = parser.recSkip;
                    double recSkip;
                    if (cached != null) {
                        recSkip = cached;
                    } else {
                        // Parse and cache rec_skip, falling back to -1 when missing or not finite
                        JSONObject json = parser.getJson();
                        recSkip = -1.0;
                        if (json != null) {
                            try {
                                recSkip = json.optDouble("rec_skip", -1.0);
                            } catch (Throwable e) {
                                recSkip = -1.0;
                            }
                            if (Double.isNaN(recSkip) || Double.isInfinite(recSkip)) {
                                recSkip = -1.0;
                            }
                        }
                        parser.recSkip = recSkip;
                    }
                    // a1 means rec_skip is strictly above a non-negative threshold. For example,
                    // thd 0.5 with rec_skip 0.8 gives true; the -1 fallback never passes.
                    boolean a1 = thd >= 0.0f && recSkip >= 0.0d && recSkip > thd;
                    int minStay = ((Number) PlayerFeatureFlags.staytimeThresholdMs.getValue()).intValue();
                    double staytime = parser.getStayTimeSeconds();
                    // a2 compares stay time in seconds against minStay in ms, hence the factor
                    // 1000: 1.2 s with minStay 2000 gives 1200 < 2000, true. A minStay of 0 or a
                    // negative stay time turns this test off.
                    boolean a2 = minStay > 0 && staytime >= 0.0d && 1000.0 * staytime < minStay;
                    // Either condition forces soft decode; both reasons only ever set the flag to
                    // true, never clear it.
                    boolean needUpdate = a1 || a2;
                    String.format("rec_skip:%s(thd:%s,c1:%s), rec_staytime(s):%s(thdMs:%s,c2:%s), duration(ms):%s(thdMs:%s,c3:%s), needUpdate:%s",
                            Double.valueOf(recSkip), Float.valueOf(thd), Boolean.valueOf(a1),
                            Double.valueOf(staytime), Integer.valueOf(minStay), Boolean.valueOf(a2), Long.valueOf(duration),
                            Integer.valueOf(max), Boolean.valueOf(true), Boolean.valueOf(needUpdate));
                    if (needUpdate) {
                        opts = video.getPlayerOptions();
                        if (opts != null) opts.forceSoftDecode = true;
                    }
                }
            }
        }

        Object[] args = new Object[2];
        video.getSourceTag();
        args[0] = null;
        args[1] = video.getKey();
        SimRadar.keyScan("PlayerImpl", "play", args);

        // Recording the video and its key here lets resume pick the route and lets setSpeed file
        // speeds under this video.
        this.currentVideo = video;
        SpeedCache speedCache = this.speedCache;
        speedCache.currentKey = video.getKey();
        opts = video.getPlayerOptions();
        // The render runnable travels on the options; the direct route below runs it right after
        // play.
        if (opts != null) opts.onRenderRunnable = new VideoRenderRunnable(this, video);

        // Direct route: the context plays the request itself, with no view or surface controller
        // involved.
        if (isSimPlayback(video)) {
            video.getKey();
            PlayerContext ctx = this.playerContext;
            if (ctx != null) ctx.play(PlayRequestUtils.toRequest(video, null));

            opts = video.getPlayerOptions();
            if (opts != null) {
                Runnable r = opts.onRenderRunnable;
                if (r != null) r.run();
            }
        } else {
            ContainerBinder cb = this.containerBinder;

            Object[] binderArgs = new Object[1];
            video.getSourceTag();
            binderArgs[0] = null;
            SimRadar.keyScan("ContainerBinder", "play", binderArgs);

            ViewRegistry reg = cb.viewRegistry;
            PlayerView current = cb.currentView;
            // Every registered view is set inactive except the current one.
            for (ViewKey k : reg.views.keySet()) {
                PlayerView v = k.getView();
                v.setActive(v == current);
            }

            // With useSurfaceController on, each play builds a fresh controller; otherwise the
            // existing controller is reused and must already be non-null.
            if ((Boolean) PlayerFeatureFlags.useSurfaceController.getValue()) {
                cb.surfaceController = new PlayerSurfaceController(cb.playerContext);
            }

            PlayerSurfaceController ctrl = cb.surfaceController;
            PlayerView cur = cb.currentView;
            // Without a current view, the controller only prepares the video. With one, a surface
            // callback is installed first. A valid surface then pauses the view and plays at once;
            // an invalid one prepares instead.
            if (cur == null) {
                ctrl.prepareNext(video);
            } else {
                ctrl.view = cur;
                cur.setCallback(new SurfaceCallbackHandler(ctrl, cur));
                if (cur.isSurfaceValid()) {
                    cur.pause();
                    new PlayWithSurfaceTask(ctrl, video).run();
                } else {
                    ctrl.prepareNext(video);
                }
            }

            String.format("play when videoView attached. aid:%s", video.getKey());
        }

        // Reported on both routes, after play has been issued.
        EventReporter9.getInstance().report(video, "SimKitPlayer_PLAY");
    }

    /**
     * Prepares through the context on both routes, using the same request conversion as play.
     */
    @Override
    public final void prepare(PlayerVideoInfo video) {
        PlayerContext ctx = this.playerContext;
        if (ctx != null) ctx.prepare(PlayRequestUtils.toRequest(video, null));
    }

    /**
     * Replaces the volume controller's callback, including any VolumeListener1 the constructor
     * set.
     */
    @Override
    public final void setControllerCallback(PlayerSettings settings) {
        PlayerContext ctx = this.playerContext;
        if (ctx != null) {
            VolumeControllerBase vol = ctx.getVolumeController();
            if (vol != null) vol.setCallback(settings);
        }
    }

    /**
     * Only logs the list size; the list is not stored, and a null list throws on size().
     */
    @Override
    public final void removePlayList(List<? extends PlayerVideoInfo> list) {
        SimRadar.keyScan("PlayerImpl", "removePlayList", "size", list.size());
    }

    /**
     * Releases only the wrapper's inner player and keeps the wrapper with its saved settings, so
     * recreateWrappedPlayer can build a new one. Without the wrapper flag it does nothing.
     */
    @Override
    public final void releaseWrappedPlayer() {
        if (PlayerSdk.getInstance().getConfig().getPlayerConfig().isWrapperEnabled()) {
            PlayerContext ctx = this.playerContext;
            if (ctx == null) throw new NullPointerException("");
            ((SimPlayerContext) ctx).player.release();
        }
    }

    @Override
    public final PlayerContext getPlayerContext() {
        return this.playerContext;
    }

    @Override
    public final void clearPlayList(String sceneId) {
        SimRadar.keyScan("PlayerImpl", "clearPlayList", "sceneID", sceneId);
    }

    @Override
    public final PlayerState getPlayerState() {
        PlayerContext ctx = this.playerContext;
        PlayerStateSource src = ctx != null ? ctx.getStateSource() : null;
        return new PlayerStateAdapter(src);
    }

    /**
     * Builds a new inner player through the service. It restores on it the listener, the surface
     * listener and whichever cache, extra and volume settings the wrapper has saved, so the swap
     * keeps the old setup.
     */
    @Override
    public final void recreateWrappedPlayer() {
        if (PlayerSdk.getInstance().getConfig().getPlayerConfig().isWrapperEnabled()) {
            PlayerContext ctx = this.playerContext;
            if (ctx == null) throw new NullPointerException("");

            SimPlayerContext ctx2 = (SimPlayerContext) ctx;
            ISimPlayerService svc = SimPlayerServiceHolder.getService();
            SimPlayer player = svc.createPlayer(ctx2.flags.defaultValue);
            ctx2.player = player;

            player.setListener(ctx2.listener);
            ctx2.player.setSurfaceListener(ctx2.surfaceListener);
            if (ctx2.cacheConfig != null)
                ctx2.player.setCacheConfig(ctx2.cacheConfig);
            if (ctx2.extraConfig != null)
                ctx2.player.setExtraConfig(ctx2.extraConfig);

            if (ctx2.volumeListener2 != null)
                ctx2.player.getVolumeController().setStateListener(ctx2.volumeListener2);
            if (ctx2.volumeListener1 != null)
                ctx2.player.getVolumeController().setCallback(ctx2.volumeListener1);
        }
    }

    /**
     * Makes the host's video view the binder's current view, either by reusing one tagged
     * VIDEO_VIEW_TAG or by attaching a newly obtained one to the container.
     */
    @Override
    public final void attach(PlayerViewHost view) {
        Object[] args = new Object[2];
        FrameLayout playViewContainer = view.getPlayViewContainer();
        args[0] = playViewContainer != null ? playViewContainer.getClass().getSimpleName() : null;
        args[1] = view.getSurface();
        SimRadar.keyScan("PlayerImpl", "attach", args);

        ContainerBinder cb = this.containerBinder;
        cb.attachedView = view;

        FrameLayout container = view.getPlayViewContainer();
        View child = container.findViewWithTag("VIDEO_VIEW_TAG");
        // With useParentLookup on, the search in the container's parent replaces the container
        // result, even when that result was non-null.
        if (PlayerFeatureFlags.useParentLookup()) {
            child = ((View) container.getParent()).findViewWithTag("VIDEO_VIEW_TAG");
        }

        Boolean useTex = view.isUseTextureViewDirectly();
        PlayerView playerView;
        // A host's custom surface lifecycle listener is added only to a newly obtained view, not
        // to a wrapped existing one.
        if (child == null) {
            ViewRegistry reg = cb.viewRegistry;
            playerView = reg.obtain(useTex);
            if (view.getCustomSurfaceLifecycleListener() != null) {
                playerView.addListener(view.getCustomSurfaceLifecycleListener());
            }
            playerView.attachTo(container);

            String.format("attach when videoView null. container:%s", container);
        } else {
            ViewRegistry reg = cb.viewRegistry;
            playerView = reg.wrap(child);
        }
        cb.currentView = playerView;

        EventReporter9.getInstance().report(view, "SimKitPlayer_ATTACH");
    }

    /**
     * Duplicates are ignored; after release the hub is null and the call does nothing.
     */
    @Override
    public final void addListener(VideoPlayListener listener) {
        ListenerHub h = this.listenerHub;
        if (h != null) {
            if (!((CopyOnWriteArrayList) h.listeners).contains(listener)) {
                ((CopyOnWriteArrayList) h.listeners).add(listener);
            }
        }
    }

    @Override
    public final void detach(PlayerViewHost view) {
    }

    @Override
    public final void appendPlayList(List<? extends PlayerVideoInfo> list) {
        SimRadar.keyScan("PlayerImpl", "appendPlayList", "size", list.size());
    }

    @Override
    public final void setPlayList(String sceneId, List<? extends PlayerVideoInfo> list) {
    }

    /**
     * Uses the same lookup as attach, but creates a view only when none exists and leaves the
     * binder's current view untouched. A null host is ignored.
     */
    @Override
    public final void prepareView(PlayerViewHost view) {
        ContainerBinder cb = this.containerBinder;
        if (view != null) {
            FrameLayout container = view.getPlayViewContainer();
            View child = container.findViewWithTag("VIDEO_VIEW_TAG");
            if (PlayerFeatureFlags.useParentLookup()) {
                child = ((View) container.getParent()).findViewWithTag("VIDEO_VIEW_TAG");
            }

            if (child == null) {
                ViewRegistry reg = cb.viewRegistry;
                Boolean useTex = view.isUseTextureViewDirectly();
                PlayerView playerView = reg.obtain(useTex);
                if (view.getCustomSurfaceLifecycleListener() != null) {
                    playerView.addListener(view.getCustomSurfaceLifecycleListener());
                }
                playerView.attachTo(container);

                String.format("attach when videoView null. container:%s", container);
            }
        }
    }

    /**
     * The field is always updated; after release the hub is null, so the new listener is not
     * forwarded.
     */
    @Override
    public final void setListener(VideoPlayListener listener) {
        this.listener = listener;
        ListenerHub h = this.listenerHub;
        if (h != null) h.listener = this.listener;
    }

    @Override
    public final void setVolume(float volume) {
        PlayerContext ctx = this.playerContext;
        if (ctx != null) ctx.setVolume(volume);
    }

    @Override
    public final void removeListener(VideoPlayListener listener) {
        ListenerHub h = this.listenerHub;
        if (h != null) {
            ((CopyOnWriteArrayList) h.listeners).remove(listener);
        }
    }

    @Override
    public final PlayResultCallback getController() {
        PlayerContext ctx = this.playerContext;
        VolumeControllerBase src = ctx != null ? ctx.getVolumeController() : null;
        return new CallbackForwarder(src);
    }

    @Override
    public final PlayerInfo getPlayerInfo() {
        PlayerContext ctx = this.playerContext;
        PlayerInfoSource src = ctx != null ? ctx.getInfoSource() : null;
        PlayerInfo info = new PlayerInfoAdapter(src, this.containerBinder);
        return info;
    }

    @Override
    public final PlayerEventSource getEventSource() {
        PlayerContext ctx = this.playerContext;
        if (ctx != null) return ctx.getEventSource();
        return null;
    }

    /**
     * On API levels below 26 with pauseMutedOnOldApi on, the current view is also muted; resume on
     * the surface route unmutes it.
     */
    @Override
    public final void pause() {
        PlayerContext ctx = this.playerContext;
        if (ctx != null) ctx.pause();

        ContainerBinder cb = this.containerBinder;
        if (cb.currentView != null && Build.VERSION.SDK_INT < 26) {
            if ((Boolean) PlayerFeatureFlags.pauseMutedOnOldApi.getValue()) {
                cb.currentView.setMuted(true);
            }
        }
    }

    /**
     * The bridge leaves the hub and the context drops its listener before the context is released,
     * so callbacks during release reach no listener. All registered views are then released and
     * the registry is emptied.
     */
    @Override
    public final void release() {
        ListenerHub h = this.listenerHub;
        if (h != null) {
            PlayerListenerBridge bridge = this.playerListenerBridge;
            ((CopyOnWriteArrayList) h.listeners).remove(bridge);
        }
        PlayerContext ctx = this.playerContext;
        if (ctx != null) ctx.setListener(null);
        this.listenerHub = null;
        ctx = this.playerContext;
        if (ctx != null) ctx.release();

        ContainerBinder cb = this.containerBinder;
        ViewRegistry reg = cb.viewRegistry;
        for (ViewKey k : reg.views.keySet()) {
            PlayerView v = k.getView();
            if (v != null) v.release();
        }
        reg.views.clear();
    }

    /**
     * On the direct route it just resumes the context. On the surface route it unmutes the view on
     * old API levels, then resumes through the binder's context when there is no controller. With
     * a controller, a valid surface is handed to the host before resuming, and an invalid one
     * leaves a ResumeSurfaceTask stored on the controller. A controller with no view does nothing.
     */
    @Override
    public final void resume() {
        PlayerContext ctx;
        if (isSimPlayback(this.currentVideo)) {
            PlayerVideoInfo video = this.currentVideo;
            if (video != null) video.getKey();
            ctx = this.playerContext;
            if (ctx != null) ctx.resume();
            return;
        }

        ContainerBinder cb = this.containerBinder;
        if (cb.currentView != null && Build.VERSION.SDK_INT < 26) {
            if ((Boolean) PlayerFeatureFlags.pauseMutedOnOldApi.getValue()) {
                cb.currentView.setMuted(false);
            }
        }

        PlayerSurfaceController ctrl = cb.surfaceController;
        if (ctrl == null) {
            ctx = cb.playerContext;
            ctx.resume();
        } else {
            PlayerView v = ctrl.view;
            if (v != null) {
                if (v.isSurfaceValid()) {
                    ctrl.host.setSurface(ctrl.view.getSurface());
                    ctrl.host.resume();
                    Objects.toString(ctrl.view.getSurface());
                } else {
                    ctrl.resumeTask = new ResumeSurfaceTask(ctrl);
                }
            }
        }
    }

    @Override
    public final void setLoop(boolean loop) {
        PlayerContext ctx = this.playerContext;
        if (ctx != null) ctx.setLoop(loop);
    }

    /**
     * The cache keeps the highest speed per key: setting 1.5 then 1.0 leaves 1.5 stored, while the
     * player itself runs at 1.0.
     */
    @Override
    public final void setSpeed(float speed) {
        PlayerContext ctx = this.playerContext;
        if (ctx != null) ctx.setSpeed(speed);

        SpeedCache cache = this.speedCache;
        Float current = cache.speeds.get(cache.currentKey);
        if (current == null || current < speed) {
            cache.speeds.put(cache.currentKey, speed);
        }
    }

    @Override
    public final void stop() {
        PlayerContext ctx = this.playerContext;
        if (ctx != null) ctx.stop();
    }

    /**
     * True for format exactly "mp3" or for options with localPlayback; a null video gives false,
     * and any other format, including null, needs localPlayback.
     */
    public static boolean isSimPlayback(PlayerVideoInfo video) {
        if (TextUtils.equals(video != null ? video.getFormat() : null, "mp3")) {
            return true;
        }
        if (video != null) {
            PlayerOptions opts = video.getPlayerOptions();
            if (opts != null && opts.localPlayback) {
                return true;
            }
        }
        return false;
    }
}

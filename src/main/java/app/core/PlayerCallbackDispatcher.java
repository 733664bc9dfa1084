/*
 * Fans each player event out to several receivers in a fixed order: engineListener for some
 * events, then primaryListener, then each entry of listeners in list order. Every receiver is
 * null-checked, so any of them may be left unset. The two buffering events first act on the
 * current playback session reached through playbackController, starting or stopping source
 * buffering or telling the adaptive-bitrate buffering listener, and only then notify listeners.
 * onStateChanged is routed through onPlayerCallback, so both entry points reach the same
 * receivers.
 */
package app.core;

import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerCallbackDispatcher implements PlayerCallbacks {
	/**
	 * Copy-on-write, so each loop below walks a snapshot: a listener that adds or removes entries
	 * while being called changes only later dispatches, and no ConcurrentModificationException can
	 * arise.
	 */
	public final CopyOnWriteArrayList<PlayerCallbacks> listeners = new CopyOnWriteArrayList<>();
	/**
	 * Receives only prepare, start, message, state, pause, progress and error events; the other
	 * handlers never call it.
	 */
	public EngineLifecycleListener engineListener;
	public PlaybackController playbackController;
	/**
	 * Always called before the entries in listeners; for state changes it gets both
	 * onPlayerCallback and onStateChanged.
	 */
	public PlayerCallbacks primaryListener;
	public StreamListener streamListener;

	@Override
	public final void onPlayerBufferingState(int state) {
		if (playbackController != null) {
			// The controller must be a PlaybackHost; any other implementation makes this cast
			// throw ClassCastException before any listener is called.
			PlaybackHost playbackHost = (PlaybackHost) playbackController;
			PlaybackSession playbackSession = playbackHost.session;
			// With a source present, state 1 stops its buffering. Otherwise the ABR branch acts
			// only on state 0: with a source and state 0, ABR on and a buffering listener set,
			// onBuffering(false) is called; state 2 does nothing here.
			if (playbackSession.source != null && state == 1) {
				((SourceController) playbackSession.source).stopBuffering();
			} else {
				PlayerConfig playerConfig = playbackHost.config;
				if (playerConfig != null) {
					// session.player must be non-null whenever ABR is enabled and this branch is
					// reached, or the call throws NullPointerException.
					if (playerConfig.enableAbr && playbackHost.session.player.getBufferingListener() != null && state == 0) {
						playbackHost.session.player.getBufferingListener().onBuffering(false);
					}
				}
			}
		}
		if (primaryListener != null) {
			primaryListener.onPlayerBufferingState(state);
		}
		// A listener that throws ends this loop, so later entries miss the event; the same holds
		// for every loop in this class.
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerBufferingState(state);
		}
	}

	@Override
	public final void onPlayerBuffer(int progress, int type) {
		if (primaryListener != null) {
			primaryListener.onPlayerBuffer(progress, type);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerBuffer(progress, type);
		}
	}

	@Override
	public final void onPlayerBufferingUpdate(int percent, int playerCode, int bufferingState) {
		if (playbackController != null) {
			PlaybackHost playbackHost = (PlaybackHost) playbackController;
			PlaybackSession playbackSession = playbackHost.session;
			// Mirrors onPlayerBufferingState with the opposite meaning: percent 1 with a source
			// starts its buffering, and percent 0 with ABR on reports onBuffering(true). Percent
			// is tested as a flag, so a value such as 50 triggers neither branch.
			if (playbackSession.source != null && percent == 1) {
				((SourceController) playbackSession.source).startBuffering();
			} else {
				PlayerConfig playerConfig = playbackHost.config;
				if (playerConfig != null) {
					if (playerConfig.enableAbr && playbackHost.session.player.getBufferingListener() != null && percent == 0) {
						playbackHost.session.player.getBufferingListener().onBuffering(true);
					}
				}
			}
		}
		if (primaryListener != null) {
			primaryListener.onPlayerBufferingUpdate(percent, playerCode, bufferingState);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerBufferingUpdate(percent, playerCode, bufferingState);
		}
	}

	@Override
	public final void onPrepare(TTVideoEngine engine) {
		// engineListener is told first, so it sees preparation before the primary listener and the
		// list.
		if (engineListener != null) {
			engineListener.onPrepare(engine);
		}
		if (primaryListener != null) {
			primaryListener.onPrepare(engine);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPrepare(engine);
		}
	}

	@Override
	public final void onStart(TTVideoEngine engine) {
		if (engineListener != null) {
			engineListener.onStart(engine);
		}
		if (primaryListener != null) {
			primaryListener.onStart(engine);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onStart(engine);
		}
	}

	@Override
	public final void onMessage(CacheTaskInfo taskInfo) {
		if (engineListener != null) {
			engineListener.onMessage(taskInfo);
		}
		if (primaryListener != null) {
			primaryListener.onMessage(taskInfo);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onMessage(taskInfo);
		}
	}

	@Override
	public final void onPlayerFrame(Resolution resolution, int resolutionInt) {
		if (streamListener != null) {
			((StreamListenerImpl) streamListener).target.getClass();
		}
		if (primaryListener != null) {
			primaryListener.onPlayerFrame(resolution, resolutionInt);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerFrame(resolution, resolutionInt);
		}
	}

	@Override
	public final void onPlayerOptions(Map optionsMap) {
		if (primaryListener != null) {
			primaryListener.onPlayerOptions(optionsMap);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerOptions(optionsMap);
		}
	}

	@Override
	public final void onStateChanged(int state, TTVideoEngine engine) {
		// Passes a null load callback, so a primary listener reached this way sees
		// onPlayerCallback with null.
		onPlayerCallback(engine, state, null);
	}

	@Override
	public final void onPlayerCallback(TTVideoEngine engine, int state, LoadCallback2 LoadCallback) {

		if (engineListener != null) {
			// engineListener gets only the plain state change, never the load callback.
			engineListener.onStateChanged(state, engine);
		}
		if (primaryListener != null) {
			// The primary listener gets the event twice, first with the load callback and then as
			// a plain state change; entries in listeners get only onStateChanged.
			primaryListener.onPlayerCallback(engine, state, LoadCallback);
			primaryListener.onStateChanged(state, engine);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onStateChanged(state, engine);
		}
	}

	@Override
	public final void onPlayerTrack(TTVideoEngine engine, int infoType, long bitrate, long resolution, Map<Integer, String> codecParams) {
		if (primaryListener != null) {
			primaryListener.onPlayerTrack(engine, infoType, bitrate, resolution, codecParams);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerTrack(engine, infoType, bitrate, resolution, codecParams);
		}
	}

	@Override
	public final void onPlayerPause(TTVideoEngine engine) {
		if (engineListener != null) {
			engineListener.onPlayerPause(engine);
		}
		if (primaryListener != null) {
			primaryListener.onPlayerPause(engine);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerPause(engine);
		}
	}

	@Override
	public final void onPlayerSurface(int status, TTVideoEngine engine) {
		if (engineListener != null) {
		}
		if (primaryListener != null) {
			primaryListener.onPlayerSurface(status, engine);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerSurface(status, engine);
		}
	}

	@Override
	public final void onPlayerLog(CacheTaskInfo taskInfo, String log) {
		if (primaryListener != null) {
			primaryListener.onPlayerLog(taskInfo, log);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerLog(taskInfo, log);
		}
	}

	@Override
	public final void onPlayerResize(int size, TTVideoEngine player) {
		if (engineListener != null) {
		}
		if (primaryListener != null) {
			primaryListener.onPlayerResize(size, player);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerResize(size, player);
		}
	}

	@Override
	public final void onPlayerStop(TTVideoEngine player) {
		if (primaryListener != null) {
			primaryListener.onPlayerStop(player);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerStop(player);
		}
	}

	@Override
	public final void onPlayerRelease(TTVideoEngine player) {
		if (engineListener != null) {
		}
		if (primaryListener != null) {
			primaryListener.onPlayerRelease(player);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerRelease(player);
		}
	}

	@Override
	public final void onPlayerVideoSize(TTVideoEngine player, int width, int height) {
		if (engineListener != null) {
		}
		if (primaryListener != null) {
			primaryListener.onPlayerVideoSize(player, width, height);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerVideoSize(player, width, height);
		}
	}

	@Override
	public final void onRelease(TTVideoEngine engine) {
		if (engineListener != null) {
		}
		if (primaryListener != null) {
			primaryListener.onRelease(engine);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onRelease(engine);
		}
	}

	@Override
	public final void onPlayerCacheUpdate(int percent, int code) {
		if (primaryListener != null) {
			primaryListener.onPlayerCacheUpdate(percent, code);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerCacheUpdate(percent, code);
		}
	}

	@Override
	public final void onPlayerProgress(int progress, TTVideoEngine player) {
		if (engineListener != null) {
			// Progress reaches engineListener first, then the primary listener and the list, in
			// the same order as errors below.
			engineListener.onPlayerProgress(progress, player);
		}
		if (primaryListener != null) {
			primaryListener.onPlayerProgress(progress, player);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerProgress(progress, player);
		}
	}

	@Override
	public final void onPlayerExtraEvent(int playerCode) {
		if (primaryListener != null) {
			primaryListener.onPlayerExtraEvent(playerCode);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerExtraEvent(playerCode);
		}
	}

	@Override
	public final void onPlayerSeekComplete(int playerCode, TTVideoEngine player) {
		if (primaryListener != null) {
			primaryListener.onPlayerSeekComplete(playerCode, player);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerSeekComplete(playerCode, player);
		}
	}

	@Override
	public final void onPlayerComplete(TTVideoEngine player) {
		if (engineListener != null) {
		}
		if (primaryListener != null) {
			primaryListener.onPlayerComplete(player);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerComplete(player);
		}
	}

	@Override
	public final void onPlayerError(int error) {
		if (engineListener != null) {
			// Errors follow the same three-step order, so engineListener can act before any other
			// receiver is told.
			engineListener.onPlayerError(error);
		}
		if (primaryListener != null) {
			primaryListener.onPlayerError(error);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerError(error);
		}
	}

	@Override
	public final void onPlayerPrepared(TTVideoEngine player) {
		if (engineListener != null) {
		}
		if (primaryListener != null) {
			primaryListener.onPlayerPrepared(player);
		}
		for (PlayerCallbacks listener : listeners) {
			listener.onPlayerPrepared(player);
		}
	}

}

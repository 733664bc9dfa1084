/*
 * Broadcasts player engine callbacks to every registered PlayerCallbacks, so one group can stand
 * wherever a single PlayerCallbacks is expected. Each forwarding method walks the inherited
 * listeners in their stored order, skips null entries and passes its arguments through unchanged.
 * onPlay differs only in routing each call through an EngineConsumer.
 */
package app.core;

import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Map;

/**
 * No listener call is wrapped in try/catch, so an exception thrown by one listener propagates out
 * and later listeners in the list miss that event.
 */
public final class PlayerListenerGroup extends ListenerGroup<PlayerCallbacks> implements PlayerCallbacks {
    /**
     * The same CacheTaskInfo instance goes to each listener, so a change one listener makes to it
     * is visible to the next.
     */
    @Override
    public final void onInfo(CacheTaskInfo cacheTaskInfo) {
        for (PlayerCallbacks onInfo : this.listeners) {
            if (onInfo != null) {
                onInfo.onInfo(cacheTaskInfo);
            }
        }
    }

    @Override
    public final void onIdle(int i, TTVideoEngine tTVideoEngine) {
    }

    @Override
    public final void onQuality(int i) {
        for (PlayerCallbacks onQuality : this.listeners) {
            if (onQuality != null) {
                onQuality.onQuality(i);
            }
        }
    }

    @Override
    public final void onPrepare(TTVideoEngine tTVideoEngine) {
        for (PlayerCallbacks onPrepare : this.listeners) {
            if (onPrepare != null) {
                onPrepare.onPrepare(tTVideoEngine);
            }
        }
    }

    @Override
    public final void onBufferStart(int i, TTVideoEngine tTVideoEngine) {
    }

    @Override
    public final void onSurface(TTVideoEngine tTVideoEngine) {
        for (PlayerCallbacks onSurface : this.listeners) {
            if (onSurface != null) {
                onSurface.onSurface(tTVideoEngine);
            }
        }
    }

    /**
     * The raw-typed map is handed over as is, so all listeners share one map object.
     */
    @Override
    public final void onSettings(Map map) {
        for (PlayerCallbacks onSettings : this.listeners) {
            if (onSettings != null) {
                onSettings.onSettings(map);
            }
        }
    }

    @Override
    public final void onCodecChange(int i) {
        for (PlayerCallbacks onCodecChange : this.listeners) {
            if (onCodecChange != null) {
                onCodecChange.onCodecChange(i);
            }
        }
    }

    @Override
    public final void onStart(TTVideoEngine tTVideoEngine) {
        for (PlayerCallbacks onStart : this.listeners) {
            if (onStart != null) {
                onStart.onStart(tTVideoEngine);
            }
        }
    }

    /**
     * The int value and the engine reach each listener unchanged; nothing is clamped or filtered
     * here.
     */
    @Override
    public final void onBufferUpdate(int i, TTVideoEngine tTVideoEngine) {
        for (PlayerCallbacks onBufferUpdate : this.listeners) {
            if (onBufferUpdate != null) {
                onBufferUpdate.onBufferUpdate(i, tTVideoEngine);
            }
        }
    }

    @Override
    public final void onRenderStart(TTVideoEngine tTVideoEngine) {
        for (PlayerCallbacks onRenderStart : this.listeners) {
            if (onRenderStart != null) {
                onRenderStart.onRenderStart(tTVideoEngine);
            }
        }
    }

    @Override
    public final void onSeek(int i, TTVideoEngine tTVideoEngine) {
        for (PlayerCallbacks onSeek : this.listeners) {
            if (onSeek != null) {
                onSeek.onSeek(i, tTVideoEngine);
            }
        }
    }

    @Override
    public final void onProgress(int i, TTVideoEngine tTVideoEngine) {
        for (PlayerCallbacks onProgress : this.listeners) {
            if (onProgress != null) {
                onProgress.onProgress(i, tTVideoEngine);
            }
        }
    }

    /**
     * One EngineConsumer holding the engine is created per call and reused for each non-null
     * listener; it calls onPlay with that engine, so the effect matches direct forwarding.
     */
    @Override
    public final void onPlay(TTVideoEngine tTVideoEngine) {
        EngineConsumer engineConsumer = new EngineConsumer(tTVideoEngine);
        for (PlayerCallbacks playerCallbacks : this.listeners) {
            if (playerCallbacks != null) {
                engineConsumer.accept(playerCallbacks);
            }
        }
    }

    @Override
    public final void onPauseEngine(TTVideoEngine tTVideoEngine) {
        for (PlayerCallbacks onPauseEngine : this.listeners) {
            if (onPauseEngine != null) {
                onPauseEngine.onPauseEngine(tTVideoEngine);
            }
        }
    }

    /**
     * Arguments keep their order: the engine, then the two ints exactly as received.
     */
    @Override
    public final void onSizeChanged(TTVideoEngine tTVideoEngine, int i, int i2) {
        for (PlayerCallbacks onSizeChanged : this.listeners) {
            if (onSizeChanged != null) {
                onSizeChanged.onSizeChanged(tTVideoEngine, i, i2);
            }
        }
    }

    @Override
    public final void onRelease(TTVideoEngine tTVideoEngine) {
        for (PlayerCallbacks onRelease : this.listeners) {
            if (onRelease != null) {
                onRelease.onRelease(tTVideoEngine);
            }
        }
    }

    @Override
    public final void onVolume(int i) {
        for (PlayerCallbacks onVolume : this.listeners) {
            if (onVolume != null) {
                onVolume.onVolume(i);
            }
        }
    }

    @Override
    public final void onFinish(TTVideoEngine tTVideoEngine) {
        for (PlayerCallbacks onFinish : this.listeners) {
            if (onFinish != null) {
                onFinish.onFinish(tTVideoEngine);
            }
        }
    }

    /**
     * The error code and the LoadCallback2 object are passed on unchanged, including when the
     * loader is null.
     */
    @Override
    public final void onError(TTVideoEngine tTVideoEngine, int i, LoadCallback2 lazyLoader) {
        for (PlayerCallbacks onError : this.listeners) {
            if (onError != null) {
                onError.onError(tTVideoEngine, i, lazyLoader);
            }
        }
    }

    @Override
    public final void onCacheStat(int i, int i2) {
        for (PlayerCallbacks onCacheStat : this.listeners) {
            if (onCacheStat != null) {
                onCacheStat.onCacheStat(i, i2);
            }
        }
    }

    /**
     * Both long values and the Integer-to-String map are forwarded untouched, and every listener
     * receives the same map instance.
     */
    @Override
    public final void onTrace(TTVideoEngine tTVideoEngine, int i, long j, long j2, Map<Integer, String> map) {
        for (PlayerCallbacks onTrace : this.listeners) {
            if (onTrace != null) {
                onTrace.onTrace(tTVideoEngine, i, j, j2, map);
            }
        }
    }

    @Override
    public final void onSpeed(int i, int i2) {
        for (PlayerCallbacks onSpeed : this.listeners) {
            if (onSpeed != null) {
                onSpeed.onSpeed(i, i2);
            }
        }
    }

    @Override
    public final void onEvent(CacheTaskInfo entry, String eventType) {
        for (PlayerCallbacks onEvent : this.listeners) {
            if (onEvent != null) {
                onEvent.onEvent(entry, eventType);
            }
        }
    }

    @Override
    public final void onBitrate(int i, int i2, int i3) {
        for (PlayerCallbacks onBitrate : this.listeners) {
            if (onBitrate != null) {
                onBitrate.onBitrate(i, i2, i3);
            }
        }
    }

    @Override
    public final void onFrame(Resolution resolution, int i) {
        for (PlayerCallbacks onFrame : this.listeners) {
            if (onFrame != null) {
                onFrame.onFrame(resolution, i);
            }
        }
    }
}

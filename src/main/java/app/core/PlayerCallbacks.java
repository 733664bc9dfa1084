/*
 * Declares the full set of playback event callbacks a listener must implement. Most methods
 * receive the TTVideoEngine that raised the event; the cache-task, loop-count, seek-finished,
 * status, cache-result, resolution, timeout, stats and retry callbacks carry only values.
 */
package app.core;

import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Map;

/**
 * Repeats every EngineLifecycleListener method and adds load, seek, resolution, report, cache, timeout and
 * retry events. None have defaults, so implementers must define all of them.
 */
public interface PlayerCallbacks {
   void onPrepare(TTVideoEngine engine);

   void onStart(TTVideoEngine engine);

   void onStateChanged(int state, TTVideoEngine engine);

   void onCacheTask(CacheTaskInfo taskInfo);

   void onBufferChanged(int percent, TTVideoEngine engine);

   void onReady(TTVideoEngine engine);

   void onFailed(int errorCode, TTVideoEngine engine);

   void onPlayStateChanged(int state, TTVideoEngine engine);

   void onSeek(TTVideoEngine engine);

   void onPause(TTVideoEngine engine);

   void onVideoSize(TTVideoEngine engine, int width, int height);

   void onRelease(TTVideoEngine engine);

   void onLoopCount(int count);

   void onComplete(TTVideoEngine engine);

   /**
    * The LoadCallback2 passed here is handed over along with the engine and quality.
    */
   void onLoad(TTVideoEngine engine, int quality, LoadCallback2 callback);

   void onSeekFinished(int id, int result);

   /**
    * Report parameters arrive as a map from integer keys to string values, together with a time
    * and a duration.
    */
   void onReport(TTVideoEngine engine, int id, long time, long duration, Map<Integer, String> params);

   void onStatusChanged(int status, int extra);

   void onCacheResult(CacheTaskInfo taskInfo, String error);

   void onResolutionChanged(int id, int result, int extra);

   void onResolutionSelected(Resolution resolution, int id);

   void onOption(int param, TTVideoEngine engine);

   void onTimeout(int timeout);

   void onRenderStart(TTVideoEngine engine);

   /**
    * Takes a raw Map, so key and value types are not checked at compile time.
    */
   void onStatsUpdate(Map stats);

   void onRetry(int count);
}

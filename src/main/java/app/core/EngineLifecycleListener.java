/*
 * A listener interface for TTVideoEngine playback events. Implementers must supply all fourteen
 * methods, because none has a default body.
 */
package app.core;

import com.ss.ttvideoengine.TTVideoEngine;

/**
 * Lifecycle listener whose fourteen methods also appear in PlayerCallbacks. Most events carry the
 * engine, and progress and loop count arrive as ints.
 */
public interface EngineLifecycleListener {
   void onPrepare(TTVideoEngine engine);

   void onStart(TTVideoEngine engine);

   void onStateChanged(int state, TTVideoEngine engine);

   /**
    * Besides onLoopCount, this is the only event that carries no engine; it receives cache task
    * info instead.
    */
   void onCacheTask(CacheTaskInfo taskInfo);

   void onBufferChanged(int progress, TTVideoEngine engine);

   void onReady(TTVideoEngine engine);

   void onFailed(int arg1, TTVideoEngine engine);

   void onPlayStateChanged(int state, TTVideoEngine engine);

   void onSeek(TTVideoEngine engine);

   void onPause(TTVideoEngine engine);

   void onVideoSize(TTVideoEngine engine, int videoWidth, int videoHeight);

   void onRelease(TTVideoEngine engine);

   /**
    * Only the count arrives, with no engine to tell which player looped.
    */
   void onLoopCount(int loopCount);

   void onComplete(TTVideoEngine engine);
}

/*
 * Runnable bound to a video engine; the looper passed to the constructor is not kept.
 */
package app.core;

public final class EngineTask2 implements java.lang.Runnable {
    public final com.ss.ttvideoengine.TTVideoEngineImpl engine;

    public EngineTask2(com.ss.ttvideoengine.TTVideoEngineImpl videoEngine, android.os.Looper looper) {
        engine = videoEngine;
    }

    @java.lang.Override
    public final void run() {

        // getClass throws NullPointerException when engine is null, which is the only effect of
        // running.
        engine.getClass();
    }
}

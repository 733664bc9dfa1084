/*
 * Holds one engine; accept casts its argument to PlayerCallbacks and calls onPlay with that
 * engine, so any other type throws ClassCastException.
 */
package app.core;

import com.ss.ttvideoengine.TTVideoEngine;

public final class EngineConsumer implements ConsumerListener {
    public final TTVideoEngine engine;

    public EngineConsumer(TTVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void accept(Object obj) {
        TTVideoEngine tTVideoEngine = this.engine;
        ((PlayerCallbacks) obj).onPlay(tTVideoEngine);
    }
}

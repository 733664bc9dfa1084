/*
 * Relays mask info events from the video engine to the controller's player event listener, and
 * drops them unless the engine is set up for it.
 */
package app.core;

import com.ss.ttm.player.MaskInfo;
import com.ss.ttvideoengine.TTVideoEngineImpl;

/**
 * Forwards mask info callbacks of the engine to the player's event listener.
 */
public final class MaskInfoForwarder extends MaskInfo {
    public final TTVideoEngineImpl engine;

    public MaskInfoForwarder(TTVideoEngineImpl tTVideoEngineImpl) {
        this.engine = tTVideoEngineImpl;
    }

    @Override // com.ss.ttm.player.MaskInfo
    public final void onMaskInfoCallback(int what, int extra, String info) {
        TTVideoEngineImpl impl = this.engine;
        // Forwarding needs impl.LLLLLLLL to be non-null and impl.n2 to be above zero; LLLLLLLL is
        // cast to TrackSelectorHolder, so any other type throws ClassCastException.
        if (impl.LLLLLLLL != null) {
            int threshold = impl.n2;
            impl.getClass();
            if (threshold > 0) {
                PlayerEngineEventListener playerEventListener = ((TrackSelectorHolder) this.engine.LLLLLLLL).playerHolder.controller.getEventListener();
                // what, extra and info reach onInfo unchanged; with no listener the event is
                // dropped.
                if (playerEventListener != null) {
                    playerEventListener.onInfo(what, extra, info);
                }
            }
        }
    }
}

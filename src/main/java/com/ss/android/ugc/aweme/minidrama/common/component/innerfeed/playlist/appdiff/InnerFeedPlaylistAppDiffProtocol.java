package com.ss.android.ugc.aweme.minidrama.common.component.innerfeed.playlist.appdiff;

import X.ActionHandler;
import X.BlockCallbackWithId;
import X.ProtocolProvider;

/**
 * Hooks let a playlist panel run its steps around an app-specific difference: when it is ready,
 * when it starts and when it ends.
 */
public interface InnerFeedPlaylistAppDiffProtocol {
    ProtocolProvider Companion = ProtocolProvider.INSTANCE;

    void reset();

    void onAppDiffReady(BlockCallbackWithId block);

    void onAppDiffStart(ActionHandler block);

    void onAppDiffEnd(ActionHandler block);

    /**
     * Fallback that runs every callback at once without waiting, and whose reset does nothing.
     */
    final class DowngradeInstance
            implements InnerFeedPlaylistAppDiffProtocol {
        @Override
        public final void onAppDiffReady(BlockCallbackWithId block) {
            block.invoke();
        }

        @Override
        public final void onAppDiffStart(ActionHandler block) {
            block.invoke();
        }

        @Override
        public final void onAppDiffEnd(ActionHandler block) {
            block.invoke();
        }

        @Override
        public final void reset() {
        }
    }
}

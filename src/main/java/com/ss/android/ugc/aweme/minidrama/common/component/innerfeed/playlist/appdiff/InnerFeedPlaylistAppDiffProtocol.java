/*
 * Declares callbacks for the ready, start and end points of an app-diff step, plus a reset; the
 * nested downgrade implementation runs each block at once on the calling thread and keeps no
 * state, so its reset does nothing.
 */
package com.ss.android.ugc.aweme.minidrama.common.component.innerfeed.playlist.appdiff;

import kotlin.jvm.functions.Function0;
import X.ProtocolProvider;

public interface InnerFeedPlaylistAppDiffProtocol {
    ProtocolProvider Companion = ProtocolProvider.INSTANCE;

    void reset();

    void onAppDiffReady(Function0<?> block);

    void onAppDiffStart(Function0<?> block);

    void onAppDiffEnd(Function0<?> block);

    final class DowngradeInstance
            implements InnerFeedPlaylistAppDiffProtocol {
        @Override
        public final void onAppDiffReady(Function0<?> block) {
            block.invoke();
        }

        @Override
        public final void onAppDiffStart(Function0<?> block) {
            block.invoke();
        }

        @Override
        public final void onAppDiffEnd(Function0<?> block) {
            block.invoke();
        }

        @Override
        public final void reset() {
        }
    }
}

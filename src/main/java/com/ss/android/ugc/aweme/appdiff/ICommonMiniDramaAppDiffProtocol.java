/*
 * Declares four lifecycle hooks for a mini-drama component (init, release, refresh, reset) plus a
 * DEFAULT_INSTANCE taken from CommonMiniDramaProtocolHolder.
 */
package com.ss.android.ugc.aweme.appdiff;

import X.CommonMiniDramaProtocolHolder;

public interface ICommonMiniDramaAppDiffProtocol {
    /**
     * Fallback whose every hook does nothing, so callers can invoke it unconditionally.
     */
    final class DowngradeInstance implements ICommonMiniDramaAppDiffProtocol {
        @Override
        public final void onInit() {
        }

        @Override
        public final void onRelease() {
        }

        @Override
        public final void onRefresh() {
        }

        @Override
        public final void onReset() {
        }
    }

    CommonMiniDramaProtocolHolder DEFAULT_INSTANCE = CommonMiniDramaProtocolHolder.INSTANCE;

    void onInit();

    void onRelease();

    void onRefresh();

    void onReset();
}

/*
 * Exposes one refresh hook for the series profile tab view model, with a no-op DowngradeInstance
 * and a holder-provided default.
 */
package com.ss.android.ugc.aweme.appdiff;

import X.SeriesProfileTabViewModelHolder;

public interface SeriesProfileTabViewModelAppDiffService {
    final class DowngradeInstance implements SeriesProfileTabViewModelAppDiffService {
        @Override
        public final void refresh() {
        }
    }

    SeriesProfileTabViewModelHolder DEFAULT_INSTANCE = SeriesProfileTabViewModelHolder.INSTANCE;

    void refresh();
}

/*
 * Declares the refresh feature: availability and experiment checks, progress and status queries,
 * saving and reading one AlgoRefreshData, cancelling, and opening its page from a Context.
 */
package com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh;

import X.AlgoRefreshData;

import android.content.Context;

public interface IAlgoRefreshService {
    void openAlgoRefreshPage(Context context);

    boolean getRefreshStatus();

    boolean isAvailable();

    boolean isInExperiment();

    void cancelAlgoRefresh();

    void saveRefreshData(AlgoRefreshData algoRefreshCallback);

    boolean isRefreshInProgress();

    AlgoRefreshData getRefreshData();

    boolean isThirdVariant();
}

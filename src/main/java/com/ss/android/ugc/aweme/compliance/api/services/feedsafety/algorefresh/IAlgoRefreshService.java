package com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh;

import X.AlgoRefreshCallback;

import android.content.Context;

public interface IAlgoRefreshService {
    void openAlgoRefreshPage(Context context);

    boolean getRefreshStatus();

    boolean isAvailable();

    boolean isInExperiment();

    void cancelAlgoRefresh();

    void saveRefreshData(AlgoRefreshCallback algoRefreshCallback);

    boolean isRefreshInProgress();

    AlgoRefreshCallback getRefreshData();

    boolean isThirdVariant();
}

/*
 * View model that exposes one event stream of download-in-progress flags, reachable under two
 * field names.
 */
package com.ss.android.ugc.aweme.creativetool.common.plugin;

import X.BaseViewModel;
import shared.EventLiveData;

public final class BundleDownloadVM extends BaseViewModel {

    public final EventLiveData<Boolean> downloading = new EventLiveData<>();
    public final EventLiveData downloadingAlias = downloading;
}

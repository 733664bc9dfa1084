package com.ss.android.ugc.aweme.creativetool.record.render;

import app.layout.BaseViewModel;
import app.layout.FilterLiveData;

public final class RecordBundleInstallVM extends BaseViewModel {
    /**
     * No initial value is set here, so observers receive only states posted later.
     */
    public final FilterLiveData<Boolean> bundleInstallState = new FilterLiveData();
}

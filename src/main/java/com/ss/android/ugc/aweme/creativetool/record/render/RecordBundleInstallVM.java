/*
 * Exposes a single observable Boolean that has no value until something sets it.
 */
package com.ss.android.ugc.aweme.creativetool.record.render;

import X.BaseViewModel;
import androidx.lifecycle.MutableLiveData;

public final class RecordBundleInstallVM extends BaseViewModel {
    public final MutableLiveData<Boolean> bundleInstallState = new MutableLiveData();
}

/*
 * Holds a primary text and a secondary text in live data for a publishing bottom view to observe.
 */
package com.ss.android.ugc.aweme.creativetool.publishopti.vm;

import X.BaseViewModel;
import androidx.lifecycle.MutableLiveData;

public final class EditPublishBottomVM extends BaseViewModel {
    public final MutableLiveData<String> textLiveData = new MutableLiveData<>();
    /**
     * Same object as textLiveData, exposed under a raw type.
     */
    public final MutableLiveData textLiveDataView = textLiveData;
    public final MutableLiveData secondaryTextLiveData = new MutableLiveData<>();
}

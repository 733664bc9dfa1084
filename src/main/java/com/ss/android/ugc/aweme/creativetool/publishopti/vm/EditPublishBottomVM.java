package com.ss.android.ugc.aweme.creativetool.publishopti.vm;

import app.layout.BaseViewModel;
import app.layout.FilterLiveData;

/**
 * Holds the primary and secondary text for the bottom area.
 */
public final class EditPublishBottomVM extends BaseViewModel {
    public final FilterLiveData<String> textLiveData = new FilterLiveData<>();
    /**
     * The same instance as textLiveData, exposed without its type parameter.
     */
    public final FilterLiveData textLiveDataView = textLiveData;
    public final FilterLiveData secondaryTextLiveData = new FilterLiveData<>();
}

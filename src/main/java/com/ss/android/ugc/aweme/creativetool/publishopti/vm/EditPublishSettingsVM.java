package com.ss.android.ugc.aweme.creativetool.publishopti.vm;

import app.layout.BaseViewModel;
import app.layout.FilterLiveData;

import kotlin.Unit;

/**
 * inputText starts empty, not null. confirmEvent carries Unit, so only the moment of confirming
 * matters.
 */
public final class EditPublishSettingsVM extends BaseViewModel {
    public String inputText = "";
    public final FilterLiveData<Unit> confirmEvent = new FilterLiveData<>();
    public final FilterLiveData confirmEventLive = confirmEvent;
}

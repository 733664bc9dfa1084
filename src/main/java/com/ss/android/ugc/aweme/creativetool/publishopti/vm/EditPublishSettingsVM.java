/*
 * Keeps the typed input text, starting empty, and a Unit-valued live event that observers treat as
 * a confirm signal.
 */
package com.ss.android.ugc.aweme.creativetool.publishopti.vm;

import X.BaseViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

public final class EditPublishSettingsVM extends BaseViewModel {
    public String inputText = "";
    public final MutableLiveData<Unit> confirmEvent = new MutableLiveData<>();
    /**
     * Same object as confirmEvent, under a raw type.
     */
    public final MutableLiveData confirmEventLive = confirmEvent;
}

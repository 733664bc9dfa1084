/*
 * An Android view model holding one live-data value: a sparse array, keyed by int, of maps from
 * string to timer record.
 */
package com.ss.android.ugc.aweme.account.login.v2.timer;

import androidx.lifecycle.MutableLiveData;
import common.TimerRecord;

import android.app.Application;
import android.util.SparseArray;

import androidx.lifecycle.AndroidViewModel;

import java.util.Map;

public final class TimerHolder extends AndroidViewModel {
    public final MutableLiveData<SparseArray<Map<String, TimerRecord>>> timers;

    public TimerHolder(Application application) {
        super(application);
        // It starts with no value, so observers get no callback until something sets a sparse
        // array.
        this.timers = new MutableLiveData<>();
    }
}

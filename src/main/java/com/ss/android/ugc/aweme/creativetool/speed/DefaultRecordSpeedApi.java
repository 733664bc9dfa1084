/*
 * Supplies the record-speed page. It runs SpeedInit.ensureInit before returning a FragmentProvider
 * built from RecordSpeedFragment's class.
 */
package com.ss.android.ugc.aweme.creativetool.speed;

import app.layout.FragmentFactory;
import app.layout.FragmentProvider;
import app.layout.RecordSpeedApi;
import app.layout.SpeedInit;

import androidx.fragment.app.Fragment;

public final class DefaultRecordSpeedApi implements RecordSpeedApi {
    @Override
    public FragmentProvider<? extends Fragment> provideRecordSpeedFragment() {
        SpeedInit.ensureInit();
        return (FragmentProvider<? extends Fragment>) (FragmentProvider) FragmentFactory.forClass(RecordSpeedFragment.class);
    }
}

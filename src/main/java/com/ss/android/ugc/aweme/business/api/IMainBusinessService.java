/*
 * Contract for showing a panel inside a fragment or a host activity, each returning a PanelHandle,
 * plus a dark-mode guide flag query.
 */
package com.ss.android.ugc.aweme.business.api;

import X.PanelHandle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public interface IMainBusinessService {
    PanelHandle showInFragment(Fragment fragment, String enterFrom, Function0 callback);
    PanelHandle showInActivity(FragmentActivity hostActivity, Function0 callback);
    boolean isDarkModeGuideEnabled();
}

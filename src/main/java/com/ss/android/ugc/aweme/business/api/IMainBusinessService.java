package com.ss.android.ugc.aweme.business.api;

import X.PanelHandle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public interface IMainBusinessService {
    /**
     * Returns null when the panel cannot be shown.
     */
    PanelHandle showInFragment(Fragment fragment, String str, Function0 function0);
    PanelHandle showInActivity(FragmentActivity hostActivity2, Function0 function0);
    boolean isDarkModeGuideEnabled();
}

package com.ss.android.ugc.aweme.business.api;

import X.HostActivity2;
import X.PanelHandle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public interface IMainBusinessService {
    /**
     * Returns null when the panel cannot be shown.
     */
    PanelHandle showInFragment(Fragment fragment, String str, Function0 function0);
    PanelHandle showInActivity(HostActivity2 hostActivity2, Function0 function0);
    boolean isDarkModeGuideEnabled();
}

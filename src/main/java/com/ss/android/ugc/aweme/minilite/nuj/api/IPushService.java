/*
 * Contract for asking whether push permission should be shown and for requesting it with a type,
 * page and handler.
 */
package com.ss.android.ugc.aweme.minilite.nuj.api;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IPushService {
    boolean runNujOnTrigger(FragmentActivity activity, int popupType, String popupPage, Function1<? super Boolean, Unit> pushPermissionResultHandler);
    boolean shouldShowNuj();
}

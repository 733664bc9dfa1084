/*
 * Contract to show a given view as an in-app push inside an activity, with dismiss flags, an event
 * name and a callback, and to dismiss it.
 */
package com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api;

import androidx.fragment.app.FragmentActivity;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IInAppPushUxService {
    void show(FragmentActivity activity, View view, boolean isDismissible, boolean isAutoDismiss, String eventName, Function0<Unit> block);

    void dismiss();
}

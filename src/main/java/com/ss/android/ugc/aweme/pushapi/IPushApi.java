package com.ss.android.ugc.aweme.pushapi;

import X.PushPermissionParams;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The push API of the full app: asking the user to allow notifications after an action.
 */
public interface IPushApi {
    /** callback, when given, is told whether notifications are allowed once the prompt ends. */
    void showPushPermissionRequest(Activity activity, PushPermissionParams params, Function1<Boolean, Unit> callback);
}

/*
 * Watches for user updates and reports each one to callbacks taking two strings and the changed
 * BaseContact. Callbacks are added separately from the start and stop calls that bound monitoring.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im.contact;

import app.layout.UserUpdateMonitorFactory;
import kotlin.jvm.functions.Function3;

import com.ss.android.ugc.aweme.im.common.model.BaseContact;

import kotlin.Unit;

public interface ISaasUserUpdateMonitor {
    public static final UserUpdateMonitorFactory DEFAULT = UserUpdateMonitorFactory.DEFAULT;

    void addUpdateCallback(Function3<? super String, ? super String, ? super BaseContact, Unit> userUpdateCallback);

    void startMonitoring();

    void stopMonitoring();
}

/*
 * Extends the common service contract with the registration and removal of ApiCallingListener
 * instances.
 */
package com.bytedance.pumbaa.inventory;

import X.ApiCallingListener;

import com.bytedance.pumbaa.base.ICommonService;

public interface IApiCallingService extends ICommonService {
    void registerMonitor(ApiCallingListener listener);

    void unregisterMonitor(ApiCallingListener listener);
}

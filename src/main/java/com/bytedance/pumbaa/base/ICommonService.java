/*
 * Lifecycle contract of two calls: init receives the setup objects and release ends the service.
 */
package com.bytedance.pumbaa.base;

import X.ApiCallingInitParams;

/**
 * A Pumbaa service the host starts with its common params, monitor params, config and extra data,
 * and releases at the end.
 */
public interface ICommonService {
    void init(ApiCallingInitParams initParams, Object monitorParams, Object config, Object extra);

    void release();
}

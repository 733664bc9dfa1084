package com.ss.android.ugc.incentive.crossplatform.service;

import com.bytedance.touchpoint.api.service.ICrossPlatformModuleService;

/**
 * Implements ICrossPlatformModuleService, adding no state or behaviour of its own.
 */
public final class CrossPlatformModuleServiceImpl implements ICrossPlatformModuleService {
}

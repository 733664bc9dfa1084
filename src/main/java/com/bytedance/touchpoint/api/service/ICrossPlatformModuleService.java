/*
 * Declares an empty marker service type with no methods.
 */
package com.bytedance.touchpoint.api.service;

public interface ICrossPlatformModuleService {
}

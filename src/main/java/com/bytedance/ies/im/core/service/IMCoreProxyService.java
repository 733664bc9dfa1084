/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.bytedance.ies.im.core.service;

public final class IMCoreProxyService {
}

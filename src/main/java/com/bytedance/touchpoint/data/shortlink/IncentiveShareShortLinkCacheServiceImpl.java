/*
 * An empty final class that declares no fields or methods.
 */
package com.bytedance.touchpoint.data.shortlink;

public final class IncentiveShareShortLinkCacheServiceImpl {
}

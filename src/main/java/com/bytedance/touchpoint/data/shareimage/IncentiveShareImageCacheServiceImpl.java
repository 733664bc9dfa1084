/*
 * An empty final class that declares no fields or methods.
 */
package com.bytedance.touchpoint.data.shareimage;

public final class IncentiveShareImageCacheServiceImpl {
}

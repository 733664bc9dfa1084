package com.ss.android.ugc.tiktok.host.hybrid.impl;

/**
 * An empty final class with no fields or methods.
 */
public final class HostCrossPlatformServiceLiteImpl {
}

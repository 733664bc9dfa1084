package com.ss.android.ugc.tiktok.host.router.impl;

/**
 * Declares an empty final class that does nothing.
 */
public final class HostRouterServiceLiteImpl {
}

package com.ss.android.ugc.tiktok.host.framework.impl;

/**
 * Declares an empty final class holding no state.
 */
public final class HostMainFrameworkServiceLiteImpl {
}

package com.ss.android.ugc.tiktok.host.share.impl;

/**
 * An empty final class; it has no members and no state.
 */
public final class HostShareServiceLiteImpl {
}

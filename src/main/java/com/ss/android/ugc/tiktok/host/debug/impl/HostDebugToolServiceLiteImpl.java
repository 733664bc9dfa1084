package com.ss.android.ugc.tiktok.host.debug.impl;

/**
 * An empty final class; it defines no fields or behaviour.
 */
public final class HostDebugToolServiceLiteImpl {
}

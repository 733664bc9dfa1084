package com.ss.android.ugc.tiktok.host.account.impl;

/**
 * Declares an empty final class with no members.
 */
public final class HostAccountServiceLiteImpl {
}

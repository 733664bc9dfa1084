package com.ss.android.ugc.tiktok.ban;

/**
 * An empty final class that keeps no state.
 */
public final class UserBanAdapterServiceImpl {
}

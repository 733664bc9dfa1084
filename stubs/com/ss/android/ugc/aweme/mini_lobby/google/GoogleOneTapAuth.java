package com.ss.android.ugc.aweme.mini_lobby.google;

/**
 * Plain stand-in for the lobby sign-in SDK's Google One Tap switches (Google Identity is not in
 * the build): the switches are kept for a One Tap provider to read.
 */
public final class GoogleOneTapAuth {
    public static volatile boolean enableOneTap;
    public static volatile boolean enableAutoSignIn;
    public static volatile boolean enableRetry;
    public static volatile boolean enablePrompt;
    public static volatile boolean enableSilent;
}

/*
 * A final class with no fields or methods, so an instance does nothing.
 */
package com.ss.android.ugc.aweme.mini_lobby.google;

public final class GoogleOneTapService {
}

/*
 * A final class declaring no members; its instances carry no state.
 */
package com.ss.android.ugc.aweme.mini_lobby;

public final class GoogleAuthMonitorImpl {
}

/*
 * A final class declaring nothing, so it has no state or methods of its own.
 */
package com.ss.android.ugc.aweme.lobby.auth;

public final class AuthMonitorService {
}

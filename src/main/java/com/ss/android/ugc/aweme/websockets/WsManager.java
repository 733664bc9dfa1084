/*
 * Declares an empty final class that keeps no state.
 */
package com.ss.android.ugc.aweme.websockets;

public final class WsManager {
}

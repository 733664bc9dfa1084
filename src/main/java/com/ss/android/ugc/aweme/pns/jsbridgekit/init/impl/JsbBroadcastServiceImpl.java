/*
 * Declares the final class JsbBroadcastServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.pns.jsbridgekit.init.impl;

public final class JsbBroadcastServiceImpl {
}

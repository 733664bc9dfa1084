/*
 * Declares the final class PnSJSBridgeServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.pns.jsbridgekit.init;

public final class PnSJSBridgeServiceImpl {
}

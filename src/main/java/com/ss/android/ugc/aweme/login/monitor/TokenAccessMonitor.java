/*
 * A final class with no fields or methods, so its instances carry no state.
 */
package com.ss.android.ugc.aweme.login.monitor;

public final class TokenAccessMonitor {
}

/*
 * A final class with no fields or methods; it adds nothing to Object.
 */
package com.ss.android.ugc.aweme.ad.splash.report;

public final class TakeoverEventLogger {
}

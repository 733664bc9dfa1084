/*
 * Declares no fields or methods, so creating one has no effect.
 */
package com.ss.android.ugc.aweme.msdk.core;

public final class MSDKImpl {
}

/*
 * Declares SCPDebugTracker as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.strategy.track;

public final class SCPDebugTracker {
}

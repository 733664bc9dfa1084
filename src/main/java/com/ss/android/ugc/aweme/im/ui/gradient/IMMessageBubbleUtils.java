/*
 * Declares IMMessageBubbleUtils as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.ui.gradient;

public final class IMMessageBubbleUtils {
}

/*
 * Declares AccessibilityUtils as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.service.utils;

public final class AccessibilityUtils {
}

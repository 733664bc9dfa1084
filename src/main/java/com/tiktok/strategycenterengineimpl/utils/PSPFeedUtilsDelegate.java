/*
 * Declares an empty final class with no members of any kind.
 */
package com.tiktok.strategycenterengineimpl.utils;

public final class PSPFeedUtilsDelegate {
}

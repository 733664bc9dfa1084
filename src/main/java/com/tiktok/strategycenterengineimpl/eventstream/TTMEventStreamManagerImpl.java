/*
 * Declares an empty final class with no fields or methods.
 */
package com.tiktok.strategycenterengineimpl.eventstream;

public final class TTMEventStreamManagerImpl {
}

/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.im.common;

public final class MessageProtocolHelper {
}

/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.controller;

public final class SystemContentParserUtil {
}
